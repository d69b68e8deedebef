package unnamed;

public interface SessionListener {
    /** No lease was held for the holder's timeout: the camera may be closed. */
    void onIdle(ActiveCamera camera);
}
