package unnamed;

/** Sends encoded payloads: now (send) or when the transport next runs (schedule). */
public interface Sender {
    void send(byte[] data, SendListener listener);

    void schedule(byte[] data, TransportCallback callback);
}
