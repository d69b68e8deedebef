package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A task: completes once with a result or an exception; its listeners are called on the main thread. */
public final class CompletionTask {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    // Adds a completion listener; on a completed task it is called at once (posted).
    public CompletionTask addOnCompleteListener(OnCompleteListener listener) {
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
        ArrayList<OnCompleteListener> waiting;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) post(listener);
    }

    private void post(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
