package unnamed;

/** A listenable future that can be completed with a value or a failure. */
public abstract class BaseFuture implements ListenableFuture {
    public abstract boolean set(Object value);

    public abstract boolean setException(Throwable failure);
}
