package app.util.codec;

import android.util.Log;

public class StringUtils {
    private static final String TAG = "c";

    /**
     * Returns str unchanged when either replacement argument is null or replace throws. A null str
     * comes back as null.
     */
    public static String replace(String str, CharSequence charSequence, CharSequence charSequence2) {
        if (str != null) {
            if ((charSequence != null) & (charSequence2 != null)) {
                try {
                    return str.replace(charSequence, charSequence2);
                } catch (Exception e) {
                    Log.e(TAG, "replace: " + e.getMessage());
                    return str;
                }
            }
        }
        return str;
    }

    /**
     * A null input or a start outside 0..length gives an empty string, never an exception. A start
     * equal to the length also gives "".
     */
    public static String substringFrom(String str, int i) {
        if (str == null || str.length() < i || i < 0) {
            return "";
        }
        try {
            return str.substring(i);
        } catch (Exception e) {
            Log.e(TAG, "substring exception: " + e.getMessage());
            return "";
        }
    }

    /**
     * Requires 0 <= i <= i2 <= length. For example ("abcd", 1, 3) gives "bc", while ("abcd", 3, 1)
     * gives "".
     */
    public static String substring(String str, int i, int i2) {
        if (str == null || i < 0 || i2 > str.length() || i2 < i) {
            return "";
        }
        try {
            return str.substring(i, i2);
        } catch (Exception e) {
            Log.e(TAG, "substring: " + e.getMessage());
            return "";
        }
    }
}
