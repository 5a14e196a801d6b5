// Stand-in for the outside class that app.asset.AssetLoader parses an asset into: it keeps the asset's bytes.
package m.c.a.y;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class c_2 {
    public final byte[] data;

    public c_2(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        data = out.toByteArray();
    }
}
