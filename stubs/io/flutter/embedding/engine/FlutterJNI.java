// Stand-in for the Flutter engine's native interface (io.flutter.embedding.engine.FlutterJNI),
// which cannot be had here: only the two calls that answer a platform message from Dart. It keeps
// each reply by its id (null for an empty reply) in the order received.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;

public class FlutterJNI {
    public final LinkedHashMap<Integer, byte[]> replies = new LinkedHashMap<>();

    public synchronized void invokePlatformMessageEmptyResponseCallback(int replyId) {
        replies.put(replyId, null);
    }

    // The first `position` bytes of the buffer are the reply.
    public synchronized void invokePlatformMessageResponseCallback(int replyId, ByteBuffer message, int position) {
        byte[] bytes = new byte[position];
        ByteBuffer view = message.duplicate();
        view.rewind();
        view.get(bytes);
        replies.put(replyId, bytes);
    }
}
