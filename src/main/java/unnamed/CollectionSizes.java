package unnamed;

import java.util.Collection;

public final class CollectionSizes {
    // The size of a collection, used as the capacity of a list mapped from it.
    public static int sizeOf(Collection collection) {
        return collection.size();
    }
}
