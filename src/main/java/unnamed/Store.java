package unnamed;

/** Keeps events until they are sent. */
public interface Store {
    void persist(TransportContext context, Event event);
}
