package unnamed;

/** Completes its task `a` from the producing side. */
public class CompletionSource {
    public final wb2 a = new wb2();

    public void setResult(Object value) {
        a.setResult(value);
    }

    public void setException(Exception e) {
        a.setException(e);
    }

    // Completes with the value unless already complete; true when this call completed it.
    public boolean c(Object value) {
        synchronized (a) {
            if (a.complete) {
                return false;
            }
            a.setResult(value);
            return true;
        }
    }
}
