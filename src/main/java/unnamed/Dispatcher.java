package unnamed;

import java.util.concurrent.Executor;

/** Queues tasks (DispatchRunnable kind 9); ready picks the branch of kind 8. */
public final class Dispatcher {
    public volatile boolean ready;
    public final TaskQueue queue;

    public Dispatcher(Executor executor) {
        this.queue = new TaskQueue(executor);
    }
}
