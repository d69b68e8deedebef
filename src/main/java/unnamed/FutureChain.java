package unnamed;

/** A settable future that further steps are chained onto. */
public class FutureChain extends ResultFuture {
    /** The future itself when it is a chain already, else a chain that completes as it does. */
    public static FutureChain from(ListenableFuture future) {
        if (future instanceof FutureChain) return (FutureChain) future;
        return (FutureChain) FutureUtils.nonCancelling(future);
    }

    public static FutureChain immediate(Object value) {
        FutureChain chain = new FutureChain();
        chain.set(value);
        return chain;
    }
}
