package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules events (DispatchRunnable kind 7): the named backend encodes each one and the executor
 * stores it (InvalidationCallback kind 0).
 */
public final class EventScheduler {
    public static final Logger logger = Logger.getLogger("EventScheduler");
    public final Registry backends;
    public final Executor executor;
    public final Store store;

    public EventScheduler(Registry backends, Executor executor, Store store) {
        this.backends = backends;
        this.executor = executor;
        this.store = store;
    }
}
