package unnamed;

import java.util.Arrays;

/** An event posted to a dispatcher's handler; kind 2 is the first rendered frame (surface, time). */
public final class DispatchTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final Object subject;
    public final long timeMs;
    public final int kind;

    public DispatchTask(EventDispatcher dispatcher, Object subject, long timeMs, int kind) {
        this.dispatcher = dispatcher;
        this.subject = subject;
        this.timeMs = timeMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            dispatcher.dispatch("onRenderedFirstFrame", Arrays.asList(subject, timeMs));
        }
    }
}
