// Stand-in for the outside task base class that app.asset.AssetLoader extends: run() does the task's work, b().
package m.c.a.y;

public abstract class h_2 implements Runnable {
    protected abstract void b();

    @Override
    public void run() {
        b();
    }
}
