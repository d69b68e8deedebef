package unnamed;

import android.os.Handler;

/**
 * Hands named events to a listener. The handler is the thread events should be posted to; a null
 * handler means nobody listens there.
 */
public final class EventDispatcher {
    public interface Listener {
        void onEvent(String name, Object payload);
    }

    public final Handler handler;
    public final Listener listener;

    public EventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void dispatch(String name, Object payload) {
        listener.onEvent(name, payload);
    }
}
