package unnamed;

/** Receives typed messages from the player. */
public interface MessageTarget {
    void handleMessage(int messageType, Object payload);
}
