package unnamed;

/** Told how a request ended: its result or its error. */
public interface Callback {
    void onResult(Object result);

    void onError(Throwable error);
}
