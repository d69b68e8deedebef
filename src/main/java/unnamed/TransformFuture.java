package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Completes with the future that the function makes from the input's value, or with the input's
 * failure. Run as the input's listener; a cancel is passed on to the input.
 */
public final class TransformFuture extends FutureChain implements Runnable {
    public ListenableFuture input;
    public final AsyncFunctionAdapter function;

    public TransformFuture(ListenableFuture input, AsyncFunctionAdapter function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = FutureUtils.getDone(input);
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        } catch (CancellationException e) {
            cancel(false);
            return;
        }
        try {
            ListenableFuture output = (ListenableFuture) function.apply(value);
            output.addListener(new CallbackRunnable(1, output, this), DirectExecutors.direct());
        } catch (Throwable t) {
            setException(t);
        }
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        if (!super.cancel(mayInterrupt)) return false;
        input.cancel(mayInterrupt);
        return true;
    }
}
