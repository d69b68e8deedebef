/*
 * Final failure type that carries an IllegalStateException together with its FailureContext, both
 * handed to StateFailureBase.
 */
package unnamed;

public final class IllegalStateFailure extends StateFailureBase {
    public IllegalStateFailure(IllegalStateException cause, FailureContext failureContext) {
        super(cause, failureContext);
    }
}
