/*
 * Wraps android.util.Base64 so that any exception is logged and turned into an empty result
 * instead of being thrown.
 */
package app.util.codec;

import android.util.Base64;
import android.util.Log;

public class Base64Utils {
    private static final String TAG = "b";

    /**
     * Malformed input makes Base64.decode throw IllegalArgumentException, and this returns an
     * empty array instead, so a caller cannot tell bad input from empty input.
     */
    public static byte[] decode(String str, int flags) {
        try {
            return Base64.decode(str, flags);
        } catch (Exception e) {
            Log.e(TAG, e.getClass().getSimpleName() + " , message2 : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Any exception yields an empty string, which looks the same as encoding an empty array.
     */
    public static String encode(byte[] input, int flags) {
        try {
            return Base64.encodeToString(input, flags);
        } catch (Exception e) {
            Log.e(TAG, e.getClass().getSimpleName() + " , message5 : " + e.getMessage());
            return "";
        }
    }
}
