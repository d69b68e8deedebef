/*
 * Lets a producer complete its future: set and setException forward to it and return its answer,
 * so future must be assigned first, as FutureFactory.create does.
 */
package unnamed;

/** The producer's side of a ResolvableFuture. */
public final class FutureCompleter {
    public Object tag;
    public ResolvableFuture future;
    public ResultFuture cancellationFuture;

    public boolean set(Object value) {
        return this.future.set(value);
    }

    public boolean setException(Throwable failure) {
        return this.future.setException(failure);
    }
}
