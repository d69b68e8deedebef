package unnamed;

import java.util.concurrent.Executor;

/** Queues tasks (DispatchRunnable kind 11); isReady picks the branch of kind 12. */
public final class Scheduler {
    public volatile boolean isReady;
    public final TaskQueue queue;

    public Scheduler(Executor executor) {
        this.queue = new TaskQueue(executor);
    }
}
