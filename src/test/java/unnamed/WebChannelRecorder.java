/*
 * Stands in for the Dart side in channel tests: each outgoing send becomes a text line, incoming
 * handler registration is ignored, and call runs a handler on the caller's thread and returns the
 * Reply it filled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A messenger whose Dart end records the calls sent to it, and a reply that records its answer. */
public final class WebChannelRecorder implements MessengerHandle {
    final List<String> sent = new ArrayList<>();

    @Override
    public void send(String channel, ChannelCall call, MethodResult callback) {
        // Channel, method and arguments are joined by spaces, with the arguments printed through
        // toString so that a map shows in braces. The callback is never answered.
        sent.add(channel + " " + call.method + " " + call.arguments);
    }

    @Override
    public void setHandler(String channel, CallHandler handler) {
    }

    /**
     * The fields are volatile so that an answer written on another thread is visible to the test.
     */
    public static final class Reply implements MethodResult {
        public volatile Object value;
        public volatile boolean succeeded;
        public volatile String error;
        public volatile boolean notImplemented;

        /**
         * A success with a null value still counts, because succeeded is tracked separately from
         * value.
         */
        public boolean answered() {
            return succeeded || error != null || notImplemented;
        }

        @Override
        public void success(Object result) {
            value = result;
            succeeded = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            // Only the code is kept; the message and details are dropped.
            error = code;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }

    /**
     * The Reply is returned right after onMethodCall, so a handler that answers later has not
     * answered at that point.
     */
    static Reply call(CallHandler handler, String method, Object arguments) {
        Reply reply = new Reply();
        handler.onMethodCall(new ChannelCall(method, arguments), reply);
        return reply;
    }
}
