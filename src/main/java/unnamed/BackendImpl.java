package unnamed;

/** Encodes an event's Payload with PayloadEncoder; events already encoded pass unchanged. */
public final class BackendImpl implements Backend {
    public Event encode(Event event) {
        return event.payload instanceof Payload ? new Event(PayloadEncoder.encode((Payload) event.payload)) : event;
    }
}
