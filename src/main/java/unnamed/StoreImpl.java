package unnamed;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.HashMap;

/** Events in memory by backend name, at most capacity per backend; the oldest is dropped first. */
public final class StoreImpl implements Store {
    public final int capacity;
    public final HashMap<String, ArrayDeque<Event>> events = new HashMap<>();

    public StoreImpl(int capacity, Context context) {
        this.capacity = capacity;
    }

    @Override
    public synchronized void persist(TransportContext context, Event event) {
        ArrayDeque<Event> queue = events.computeIfAbsent(context.backendName, name -> new ArrayDeque<>());
        if (queue.size() >= capacity) {
            queue.removeFirst();
        }
        queue.addLast(event);
    }
}
