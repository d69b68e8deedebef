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
}
