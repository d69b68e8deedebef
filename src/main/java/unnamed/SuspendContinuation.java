/*
 * Continuation that stores the resumed result and re-enters its owner's execute with itself, so
 * the operation can pick up where it stopped.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendingOperation delegate;
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public SuspendContinuation(SuspendingOperation operation, ContinuationImpl completion) {
        super(completion);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of label while keeping the lower bits, before handing control back
        // to the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
