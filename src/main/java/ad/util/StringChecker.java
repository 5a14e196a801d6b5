/*
 * Treats a null string and a zero-length string alike as empty.
 */
package ad.util;

public class StringChecker {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
