package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionUtils {
    public static int[] toIntArray(Collection<Integer> values) {
        int[] array = new int[values.size()];
        int i = 0;
        for (Integer value : values) array[i++] = value;
        return array;
    }

    // An Iterable as a Collection: itself if it is one, else a copy.
    public static Collection toCollection(Iterable values) {
        if (values instanceof Collection) return (Collection) values;
        ArrayList copy = new ArrayList();
        for (Object value : values) copy.add(value);
        return copy;
    }
}
