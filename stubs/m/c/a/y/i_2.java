// Stand-in for the outside registry that app.asset.AssetLoader hands the parsed asset to.
package m.c.a.y;

public class i_2 {
    public static c_2 last;

    public static void f(c_2 parsed) {
        last = parsed;
    }
}
