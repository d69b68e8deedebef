package unnamed;

/** Makes a sender for a transport context. */
public interface TransportFactory {
    Sender get(TransportContext context);
}
