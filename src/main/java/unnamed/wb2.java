package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A task: completes once with a result or an exception; its listeners are called on the main thread. */
public final class wb2 {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final ArrayList<dh1> listeners = new ArrayList<>();

    // Adds a completion listener; on a completed task it is called at once (posted).
    public wb2 a(dh1 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        ArrayList<dh1> waiting;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (dh1 listener : waiting) post(listener);
    }

    private void post(dh1 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.t(this));
    }
}
