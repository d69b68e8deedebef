package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

/** A launched or delayed task that can be cancelled before it runs. */
public final class ReleaseJob {
    public final Future task;

    public ReleaseJob(Future task) {
        this.task = task;
    }

    public void cancel(CancellationException cause) {
        this.task.cancel(false);
    }

    public boolean isCancelled() {
        return this.task.isCancelled();
    }
}
