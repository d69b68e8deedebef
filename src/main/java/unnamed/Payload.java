package unnamed;

import java.util.Map;

/** The named values of one message to send. */
public final class Payload {
    public final Map<String, Object> values;

    public Payload(Map<String, Object> values) {
        this.values = values;
    }
}
