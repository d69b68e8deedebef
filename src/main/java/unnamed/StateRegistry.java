/*
 * Tracks a host's lifecycle stage. updateState checks that it runs on the main thread, then calls
 * moveToState, which sets the new stage and runs every observer.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;

/** Holds the lifecycle stage of its host and tells observers (read registry.state) of each move. */
public final class StateRegistry {
    public final LifecycleHost host;
    public LifecycleStage state = LifecycleStage.INITIALIZED;
    public final ArrayList<Runnable> observers = new ArrayList<>();

    public StateRegistry(LifecycleHost host) {
        this.host = host;
    }

    public void checkMainThread(String method) {
        // On a thread with no looper, myLooper is null, so that thread fails this check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + method + " must be called on the main thread");
        }
    }

    public void updateState(LifecycleStage stage) {
        checkMainThread("handleLifecycleEvent");
        moveToState(stage);
    }

    public void moveToState(LifecycleStage stage) {
        // Setting the current stage again runs no observer.
        if (state == stage) return;
        state = stage;
        // Looping over a copy lets an observer add observers while it runs.
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
        // The observers run before this clear, so each of them has already seen DESTROYED.
        if (stage == LifecycleStage.DESTROYED) observers.clear();
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
        // A new observer runs at once, so it sees the current stage.
        observer.run();
    }
}
