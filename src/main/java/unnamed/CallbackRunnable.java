package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Run once future is done. Kind 0 tells a failure to a CallbackAdapter;
 * kind 1 completes the BaseFuture target the same way.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Future future;
    public final Object target;

    public CallbackRunnable(int kind, Future future, Object target) {
        this.kind = kind;
        this.future = future;
        this.target = target;
    }

    @Override
    public void run() {
        Object value;
        Throwable failure = null;
        try {
            value = FutureUtils.getDone(future);
        } catch (ExecutionException e) {
            value = null;
            failure = e.getCause();
        } catch (CancellationException e) {
            value = null;
            failure = e;
        }
        if (kind == 0) {
            // Success needs nothing of the callback.
            if (failure != null) ((CallbackAdapter) target).onFailure(failure);
            return;
        }
        BaseFuture output = (BaseFuture) target;
        if (failure instanceof CancellationException) output.cancel(false);
        else if (failure != null) output.setException(failure);
        else output.set(value);
    }
}
