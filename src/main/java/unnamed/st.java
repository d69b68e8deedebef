package unnamed;

import java.util.Collection;

public final class st {
    // The size of a collection, used as the capacity of a list mapped from it.
    public static int V(Collection collection) {
        return collection.size();
    }
}
