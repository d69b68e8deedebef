/*
 * Sends the answer to one Flutter platform message through FlutterJNI, keyed by replyId. The
 * atomic replySubmitted flag lets only the first reply reach the engine, and later calls just log
 * a warning. A null buffer sends an empty response. Otherwise the buffer's current position is
 * passed as the reply length, so callers must leave the position at the end of the written data.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlutterReplyCallback implements ByteReply {
    public final FlutterJNI flutterJni;
    public final int replyId;
    public final AtomicBoolean replySubmitted = new AtomicBoolean(false);

    public FlutterReplyCallback(FlutterJNI flutterJni, int replyId) {
        this.flutterJni = flutterJni;
        this.replyId = replyId;
    }

    @Override
    public final void reply(ByteBuffer reply) {
        if (this.replySubmitted.getAndSet(true)) {
            LibraryLog.warn("Reply already submitted");
        } else if (reply == null) {
            flutterJni.invokePlatformMessageEmptyResponseCallback(this.replyId);
        } else {
            flutterJni.invokePlatformMessageResponseCallback(this.replyId, reply, reply.position());
        }

    }
}
