package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureUtils {
    /** Runs function on the input's value, on executor, once the input completes. */
    public static TransformFuture transform(ListenableFuture input, AsyncFunctionAdapter function, Executor executor) {
        TransformFuture output = new TransformFuture(input, function);
        input.addListener(output, executor);
        return output;
    }

    /** A future completing as the given one does, whose cancel does not reach the given one. */
    public static ListenableFuture nonCancelling(ListenableFuture future) {
        FutureChain chain = new FutureChain();
        future.addListener(new CallbackRunnable(1, future, chain), DirectExecutors.direct());
        return chain;
    }

    public static Executor mainThreadExecutor(Context context) {
        return ExecutorHelper.mainExecutor(context);
    }

    /** The value of a completed future, waiting through interrupts. */
    public static Object getDone(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
