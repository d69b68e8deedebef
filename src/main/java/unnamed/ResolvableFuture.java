/*
 * Wraps a ResultFuture: completion, listeners, state queries and waits all go to the delegate, so
 * a value set through the completer reaches whoever holds this future. The only added behaviour is
 * in cancel, which reports a successful cancellation back to the completer, and in toString, which
 * shows the completer's tag.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future handed out for a completer: forwards to its delegate, which the completer sets. */
public final class ResolvableFuture extends BaseFuture {
    public final FutureCompleter completer;
    public final ResultFuture delegate = new ResultFuture();

    public ResolvableFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean set(Object value) {
        // Returns false when the delegate has already completed by set, failure or cancel.
        return this.delegate.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return this.delegate.setException(failure);
    }

    // A cancel by the consumer is told to the producer through the completer's cancellation future.
    @Override
    public boolean cancel(boolean mayInterrupt) {
        // Only a cancel that actually completed the delegate sends the signal; once the future is
        // done, this returns false and the completer hears nothing.
        boolean cancelled = this.delegate.cancel(mayInterrupt);
        // With no cancellation future on the completer, the producer is not told.
        if (cancelled && this.completer.cancellationFuture != null) {
            this.completer.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return "ResolvableFuture[tag=" + this.completer.tag + "]";
    }
}
