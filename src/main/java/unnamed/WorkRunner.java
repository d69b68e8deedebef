/*
 * Holds the parts that CameraCaptureProvider.get passes in for an event upload run. Each part is
 * fixed at construction, and the class only stores them and runs nothing itself, so whoever reads
 * a WorkRunner gets the same instances that were handed in.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** The parts of an event upload run, as CameraCaptureProvider.get builds them. */
public final class WorkRunner {
    public final Context context;
    public final Registry backends;
    public final Store events;
    public final Scheduler scheduler;
    public final Executor executor;
    public final Store guard;
    public final ClockSource clock;
    /**
     * Both clocks are ClockSource values: this one is the uptime clock, while clock is a separate
     * instance.
     */
    public final TickSource uptime;
    public final Store metrics;

    public WorkRunner(Context context, Registry backends, Store events, Scheduler scheduler, Executor executor, Store guard, ClockSource clock, TickSource uptime, Store metrics) {
        this.context = context;
        this.backends = backends;
        this.events = events;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptime = uptime;
        this.metrics = metrics;
    }
}
