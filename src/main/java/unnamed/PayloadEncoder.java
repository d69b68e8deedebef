package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Encodes a payload as JSON text in UTF-8. */
public final class PayloadEncoder {
    public static byte[] encode(Payload payload) {
        return new JSONObject(payload.values).toString().getBytes(StandardCharsets.UTF_8);
    }
}
