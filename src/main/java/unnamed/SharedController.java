/*
 * Pairs a StateController with its own lock object, a listener list, a reference count and a
 * closed flag. getLock and getState expose the lock and the controller's state to StateOwner
 * callers.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedController implements StateOwner {
    @Override
    public final Object getLock() {
        return this.lock;
    }

    @Override
    public final StateHolder getState() {
        return this.controller.state;
    }

    public final StateController controller;
    public boolean closed;
    public final ArrayList listeners;
    public int refCount;
    public final Object lock;

    public SharedController(StateSource source, boolean enabled) {
        this.controller = new StateController(source, enabled);
        this.listeners = new ArrayList();
        this.lock = new Object();
    }
}
