package unnamed;

import java.util.Map;

/** One call on a method channel: its method name and its arguments. */
public final class ChannelCall {
    public final Object method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // A named argument of a map; null when the arguments are no map.
    public final Object argument(String key) {
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
