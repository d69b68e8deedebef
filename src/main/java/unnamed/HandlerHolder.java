package unnamed;

import android.os.Handler;

import java.util.Map;

/** A handler to answer on (DispatchRunnable kind 14), and the delivery of entries (kind 17). */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public void dispatch(Target target, Map.Entry entry) {
        target.onEntry(entry.getKey(), entry.getValue());
    }
}
