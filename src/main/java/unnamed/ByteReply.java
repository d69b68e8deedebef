package unnamed;

import java.nio.ByteBuffer;

/** Answers a platform message with bytes, or null for an empty reply. */
public interface ByteReply {
    void reply(ByteBuffer reply);
}
