/*
 * Sends method calls to Dart under one channel name and routes Dart's calls on that name to a
 * handler, both through the shared messenger.
 */
package unnamed;

/** A named method channel over the engine's messenger. */
public final class AppChannel {
    public final MessengerHandle messenger;
    public final String name;

    /**
     * The kind argument is not stored or used.
     */
    public AppChannel(MessengerHandle messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void invokeMethod(String method, Object arguments, MethodResult callback) {
        messenger.send(name, new ChannelCall(method, arguments), callback);
    }

    public final void setHandler(CallHandler handler) {
        messenger.setHandler(name, handler);
    }
}
