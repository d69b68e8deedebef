package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** Where launched tasks and delayed jobs run. */
public final class TaskScope {
    public final ScheduledExecutorService executor;

    public TaskScope(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
