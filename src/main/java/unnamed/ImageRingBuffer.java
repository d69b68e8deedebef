package unnamed;

import java.util.ArrayDeque;

/** Newest-first images, guarded by lock, with their remove policy. */
public final class ImageRingBuffer {
    public final RemoveCallback removeCallback;
    public final ArrayDeque images = new ArrayDeque();
    public final Object lock = new Object();

    public ImageRingBuffer(RemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    /** Takes out the oldest image; the caller holds lock. */
    public Object dequeue() {
        return this.images.pollLast();
    }
}
