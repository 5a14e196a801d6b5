package ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's stored state: the launch document and its expiry, the server token and its expiry,
 * and the platforms' app ids, in one SharedPreferences file.
 */
public class AdPrefs {
    public static final String KEY_LAUNCH_CONFIG = "launch_config";
    public static final String KEY_LAUNCH_EXPIRE = "launch_expire";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_TOKEN_EXPIRE = "token_expire";

    private static AdPrefs instance;

    private final SharedPreferences prefs;

    private AdPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * A non-empty appSecret keeps that app's state in a file of its own.
     */
    public static void init(Context context, String appSecret) {
        String name = StringChecker.isEmpty(appSecret) ? "ad_sdk" : "ad_sdk_" + appSecret;
        instance = new AdPrefs(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static AdPrefs getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
