/*
 * Null-tolerant equality, where two nulls are equal, and a hash that combines several values
 * through Arrays.hashCode.
 */
package common;

import java.util.Arrays;

public final class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
