/*
 * Tracks whether an opened camera has closed and runs its close listeners. All state changes
 * happen on the camera's dispatcher, one task at a time, so the flag and the list need no lock.
 */
package unnamed;

import java.util.ArrayList;

/** An opened camera: its id, its dispatcher, and the listeners told on its dispatcher when it closes. */
public final class CameraHandle {
    public final String cameraId;
    public final CameraDispatcher dispatcher;
    public final ArrayList<Runnable> closeListeners = new ArrayList<>();
    public boolean closed;

    public CameraHandle(String cameraId, CameraDispatcher dispatcher) {
        this.cameraId = cameraId;
        this.dispatcher = dispatcher;
    }

    /**
     * A listener added after close runs at once; one added before runs when close does, always on
     * the dispatcher.
     */
    public void onClosed(Runnable listener) {
        this.dispatcher.execute(() -> {
            if (this.closed) {
                listener.run();
            } else {
                this.closeListeners.add(listener);
            }
        });
    }

    public void close() {
        this.dispatcher.execute(() -> {
            // Repeated close calls are ignored, so each listener runs once and the list is emptied
            // afterwards.
            if (this.closed) {
                return;
            }
            this.closed = true;
            for (Runnable listener : this.closeListeners) {
                listener.run();
            }
            this.closeListeners.clear();
        });
    }
}
