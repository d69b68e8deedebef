package unnamed;

/** An unchecked failure wrapping its cause, with the context it happened in. */
public class StateFailureBase extends RuntimeException {
    public final FailureContext failureContext;

    public StateFailureBase(Throwable cause, FailureContext failureContext) {
        super(cause);
        this.failureContext = failureContext;
    }
}
