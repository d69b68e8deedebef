package unnamed;

import java.util.concurrent.CancellationException;

/** A result completed by value, by failure, or by cancel. */
public final class CompletableResult extends ResultFuture {
    public boolean complete(Object value) {
        return set(value);
    }

    public boolean completeExceptionally(Throwable failure) {
        return setException(failure);
    }

    public boolean cancel(CancellationException cause) {
        return cancel(false);
    }
}
