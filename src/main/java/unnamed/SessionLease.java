package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** One use of a camera's holder; releasing it more than once counts once. */
public final class SessionLease {
    public final SessionHolder holder;
    public final AtomicBoolean released = new AtomicBoolean();

    public SessionLease(SessionHolder holder) {
        this.holder = holder;
    }

    public boolean release() {
        if (!this.released.compareAndSet(false, true)) {
            return false;
        }
        this.holder.releaseLease();
        return true;
    }
}
