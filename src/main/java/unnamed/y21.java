package unnamed;

import java.util.ArrayDeque;

/**
 * Takes the images a reader makes available. X counts the images announced and not yet taken,
 * guarded by V; taken images wait in images.
 */
public final class y21 implements fq0 {
    public final Object V = new Object();
    public int X;
    public final ArrayDeque images = new ArrayDeque();

    @Override
    public void d(gq0 reader) {
        synchronized (this.V) {
            cq0 image = reader.acquireLatestImage();
            // The latest image stands for every announced one: older ones were dropped by the reader.
            if (image != null) {
                this.X = 0;
                this.images.addLast(image);
            }
        }
    }
}
