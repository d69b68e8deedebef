package unnamed;

import java.util.LinkedHashMap;

/** Schedules uploads per transport context with their attempt number. */
public final class UploadScheduler {
    public final LinkedHashMap<StoredTransportContext, Integer> scheduled = new LinkedHashMap<>();

    // A context already scheduled keeps its attempt unless force is set.
    public synchronized void schedule(StoredTransportContext context, int attempt, boolean force) {
        if (force || !scheduled.containsKey(context)) {
            scheduled.put(context, attempt);
        }
    }
}
