/*
 * Null-tolerant string helpers: instead of throwing, they return the input unchanged or an empty
 * string and log any exception.
 */
package app.util.codec;

import android.util.Log;

public class StringUtils {
    private static final String TAG = "c";

    public static String replace(String str, CharSequence target, CharSequence replacement) {
        if (str != null) {
            // The non-short-circuit & still evaluates both null checks; if target or replacement
            // is null, the input comes back unchanged.
            if ((target != null) & (replacement != null)) {
                try {
                    return str.replace(target, replacement);
                } catch (Exception e) {
                    Log.e(TAG, "replace: " + e.getMessage());
                    return str;
                }
            }
        }
        return str;
    }

    public static String substringFrom(String str, int start) {
        // start may equal the length: ("abcd", 4) gives "", and ("abcd", 5) or a negative start
        // also gives "" through this guard.
        if (str == null || str.length() < start || start < 0) {
            return "";
        }
        try {
            return str.substring(start);
        } catch (Exception e) {
            Log.e(TAG, "substring exception: " + e.getMessage());
            return "";
        }
    }

    /**
     * Requires 0 <= start <= end <= length. For example ("abcd", 1, 3) gives "bc", while ("abcd", 3, 1)
     * gives "".
     */
    public static String substring(String str, int start, int end) {
        // A null str also gives "", so null input and an empty result look the same to the caller.
        if (str == null || start < 0 || end > str.length() || end < start) {
            return "";
        }
        try {
            return str.substring(start, end);
        } catch (Exception e) {
            Log.e(TAG, "substring: " + e.getMessage());
            return "";
        }
    }
}
