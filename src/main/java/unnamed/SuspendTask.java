package unnamed;

import java.util.concurrent.Callable;

/** Kind 1, the only one: does nothing, so running it on the camera's thread waits out the work queued there before it, the close included. */
public final class SuspendTask implements Callable {
    public final int arity;
    public final SuspendFrame completion;
    public final int kind;

    public SuspendTask(int arity, SuspendFrame completion, int kind) {
        this.arity = arity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return UnitValue.INSTANCE;
    }
}
