package unnamed;

/** An event for a transport backend: a Payload before encoding, its bytes after. */
public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
