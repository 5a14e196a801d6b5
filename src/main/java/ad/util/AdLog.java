package ad.util;

import android.util.Log;

/**
 * The library's log. Errors are always written; everything else only after setDebug(true).
 */
public class AdLog {
    private static final String TAG = "AdSdk";

    private static boolean debug;

    public static void setDebug(boolean debug) {
        AdLog.debug = debug;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * platform is the platform code (1 GDT, 2 Pangle, 3 Kuaishou, 6 Baidu), or -1 for none.
     */
    public static void log(String msg, int platform) {
        log("[" + platform + "] " + msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String msg, int platform) {
        log(msg, platform);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void event(String event, int platform) {
        log("event " + event, platform);
    }

    public static void trace(String msg, int platform, Object adapter) {
        log(msg + " " + adapter, platform);
    }

    public static void error(String msg, int platform) {
        Log.e(TAG, "[" + platform + "] " + msg);
    }
}
