package unnamed;

import java.util.TreeMap;

/** Data kept by time (c), added and removed through e32.g and e32.h. */
public final class hm1 {
    public final TreeMap<Long, z71> c = new TreeMap<>();
}
