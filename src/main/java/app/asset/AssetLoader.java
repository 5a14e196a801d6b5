/*
 * Reads one named file from the app's assets and builds a c_2 from the open stream. When the
 * inherited b method runs, it closes the stream and then passes the c_2 to i_2.f.
 */
package app.asset;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import m.c.a.y.c_2;
import m.c.a.y.h_2;
import m.c.a.y.i_2;

final class AssetLoader extends h_2 {
    private final Context context;
    private final String fileName;

    AssetLoader(Context context, String str) {
        this.context = context;
        this.fileName = str;
    }

    @Override // m.c.a.y.h_2
    protected void b() {
        InputStream inputStream = null;
        c_2 parsed;
        try {
            // A missing or unreadable asset becomes an IllegalStateException that names the file
            // and keeps the IOException as its cause.
            inputStream = this.context.getAssets().open(this.fileName);
            parsed = new c_2(inputStream);
        } catch (IOException e) {
            throw new IllegalStateException(this.fileName + " missing from assets", e);
        } finally {
            // The stream is closed on both paths before i_2.f runs, so anything read from it must
            // happen inside the c_2 constructor.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
                // a failed close is ignored
            }
        }
        // registered only after the asset stream is closed
        i_2.f(parsed);
    }
}
