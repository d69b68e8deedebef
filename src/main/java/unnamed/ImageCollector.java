package unnamed;

import java.util.ArrayDeque;

/**
 * Takes the images a reader makes available. announced counts the images announced and not yet
 * taken, guarded by lock; taken images wait in images.
 */
public final class ImageCollector implements OnImageAvailableListener {
    public final Object lock = new Object();
    public int announced;
    public final ArrayDeque images = new ArrayDeque();

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        synchronized (this.lock) {
            ImageProxy image = reader.acquireLatestImage();
            // The latest image stands for every announced one: older ones were dropped by the reader.
            if (image != null) {
                this.announced = 0;
                this.images.addLast(image);
            }
        }
    }
}
