package unnamed;

/** Asked to wake the playback loop so the renderer is serviced again. */
public interface WakeupListener {
    void onWakeup();
}
