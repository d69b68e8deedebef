package unnamed;

/**
 * A suspended frame of a call. Resuming runs invokeSuspend; unless that suspends again, its
 * result resumes the completion, the caller's frame.
 */
public abstract class ContinuationImpl implements SuspendFrame {
    public final ContinuationImpl completion;

    public ContinuationImpl(ContinuationImpl completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != SuspendMarker.COROUTINE_SUSPENDED && this.completion != null) {
            this.completion.resumeWith(outcome);
        }
    }
}
