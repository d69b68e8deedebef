/*
 * Array helpers: a fixed-size list view and a membership test using ObjectUtils.equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    /**
     * Linear scan; an empty array gives false.
     */
    public static boolean contains(Object[] array, Object element) {
        for (Object item : array) if (ObjectUtils.equal(item, element)) return true;
        return false;
    }
}
