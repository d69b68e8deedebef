package unnamed;

import java.util.ArrayDeque;

/** Newest-first images, guarded by Y; W is the remove policy. */
public final class gz0 {
    public final d92 W;
    public final ArrayDeque X = new ArrayDeque();
    public final Object Y = new Object();

    public gz0(d92 W) {
        this.W = W;
    }

    /** Takes out the oldest image; the caller holds Y. */
    public Object g() {
        return this.X.pollLast();
    }
}
