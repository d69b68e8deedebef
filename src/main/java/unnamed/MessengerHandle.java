package unnamed;

/** The engine's messenger: carries channel calls between Android and Dart. */
public interface MessengerHandle {
    // A call to Dart; its answer, if any, reaches the callback.
    void send(String channel, ChannelCall call, MethodResult callback);

    // Calls from Dart on the channel go to the handler; null removes it.
    void setHandler(String channel, CallHandler handler);
}
