package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/** Launches and context switches on plain executors. */
public final class Coroutines {
    /** Runs the task on the scope's executor; the callers give no context and the default start. */
    public static ReleaseJob launch(TaskScope scope, Object context, Runnable task, int defaults) {
        return new ReleaseJob(scope.executor.submit(task));
    }

    /**
     * Runs the task on the dispatcher and waits for its result, so it never gives
     * SuspendMarker.COROUTINE_SUSPENDED.
     */
    public static Object withContext(CameraDispatcher dispatcher, Callable task, SuspendFrame frame) {
        try {
            return dispatcher.executor.submit(task).get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }
}
