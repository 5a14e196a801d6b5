/*
 * Null-tolerant emptiness test for collections: null counts as empty.
 */
package ad.util;

import java.util.Collection;

public class AdPlatformUtil {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
