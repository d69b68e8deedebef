package unnamed;

/** Handles the calls that Dart makes on one method channel. */
public interface CallHandler {
    void onMethodCall(ChannelCall methodCall, MethodResult result);
}
