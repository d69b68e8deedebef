package unnamed;

/** Completes its task from the producing side. */
public class CompletionSource {
    public final CompletionTask task = new CompletionTask();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    // Completes with the value unless already complete; true when this call completed it.
    public boolean trySetResult(Object value) {
        synchronized (task) {
            if (task.complete) {
                return false;
            }
            task.setResult(value);
            return true;
        }
    }
}
