package unnamed;

import java.util.TreeMap;

/** Data kept by time, added and removed through LibraryHelpers.keepTimed and dropTimed. */
public final class TimedDataStore {
    public final TreeMap<Long, TimedData> byTime = new TreeMap<>();
}
