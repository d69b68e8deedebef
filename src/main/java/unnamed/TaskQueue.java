package unnamed;

import java.util.concurrent.Executor;

/** Runs each enqueued task on its executor; a refusal (RejectedExecutionException) is thrown. */
public final class TaskQueue {
    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Task task) {
        executor.execute(task);
    }
}
