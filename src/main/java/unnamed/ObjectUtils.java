/*
 * Equality that accepts nulls: two nulls are equal, null and non-null never are.
 */
package unnamed;

public final class ObjectUtils {
    // Null-safe equality.
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
