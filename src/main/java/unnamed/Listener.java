package unnamed;

/** Told how an operation ended: its result or its error. */
public interface Listener {
    void onSuccess(Object result);

    void onError(Throwable error);
}
