package unnamed;

/** Told, on its handler's thread, that an audio track has been released. */
public interface ReleaseCallback {
    void onReleased();
}
