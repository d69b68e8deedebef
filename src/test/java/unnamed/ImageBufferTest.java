/*
 * Tests the frame keeper that holds up to three camera images in an ImageRingBuffer, newest first,
 * reached through a ChannelDispatcher in mode 3. Images whose capture result lacks locked or
 * passive focus, or converged exposure and white balance, are closed instead of stored. When the
 * buffer is full, the oldest image is closed on the next add. A second check covers mode 0 with an
 * ImageCollector, which stores an image or counts a null one.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBufferTest {
    /**
     * Capture result with fixed focus, exposure and white balance states.
     */
    static final class Result implements CameraCaptureResult {
        final AfState focus;
        final AeState exposure;
        final AwbState balance;

        Result(AfState focus, AeState exposure, AwbState balance) {
            this.focus = focus;
            this.exposure = exposure;
            this.balance = balance;
        }

        public AfState getAfState() { return focus; }
        public AeState getAeState() { return exposure; }
        public AwbState getAwbState() { return balance; }
    }

    /**
     * Image that records whether it was closed.
     */
    static final class Image implements ImageProxy {
        final ImageInfo info;
        boolean closed;

        Image(ImageInfo info) { this.info = info; }
        public void close() { closed = true; }
        public ImageInfo getImageInfo() { return info; }
    }

    private static Image frame(AfState focus, AeState exposure, AwbState balance) {
        // The image info wraps the capture result, which is what the keeper reads the three states
        // from.
        return new Image(new CaptureResultImageInfo(new Result(focus, exposure, balance)));
    }

    private static Image good() {
        return frame(AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED);
    }

    private final ImageRingBuffer buffer = new ImageRingBuffer(new RemoveCallback());
    private final ChannelDispatcher keeper = new ChannelDispatcher(3, new FrameKeeper(buffer));

    @Test
    public void fourthFrameEvictsTheOldest() {
        // Passive focus is accepted as well. Four acceptable frames exceed the capacity of three.
        Image[] frames = {good(), frame(AfState.PASSIVE_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED), good(), good()};
        for (Image image : frames) {
            keeper.onImageAvailable(() -> image);
        }
        assertEquals(3, buffer.images.size());
        // Only the first frame is closed on eviction, and the newest frame is at the head.
        assertTrue(frames[0].closed);
        assertFalse(frames[1].closed || frames[2].closed || frames[3].closed);
        assertSame(frames[3], buffer.images.peekFirst());
    }

    @Test
    public void unconvergedOrUnfocusedFramesAreClosed() {
        // Focus still scanning, exposure still searching, white balance still metering, and an
        // image info that does not come from a capture result: each image is closed at once.
        Image[] frames = {
            frame(AfState.SCANNING, AeState.CONVERGED, AwbState.CONVERGED),
            frame(AfState.LOCKED_FOCUSED, AeState.SEARCHING, AwbState.CONVERGED),
            frame(AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.METERING),
            new Image(new ImageInfo() { }),
        };
        for (Image image : frames) {
            keeper.onImageAvailable(() -> image);
            assertTrue(image.closed);
        }
        // A null image is ignored, and the buffer stays empty.
        keeper.onImageAvailable(() -> null);
        assertTrue(buffer.images.isEmpty());
    }

    @Test
    public void countedReaderTakesTheLatestImage() {
        ImageCollector reader = new ImageCollector();
        Image image = good();
        new ChannelDispatcher(0, reader).onImageAvailable(() -> image);
        // In mode 0 the image goes to the collector's head, and announced stays 0.
        assertSame(image, reader.images.peekFirst());
        assertEquals(0, reader.announced);
        new ChannelDispatcher(0, reader).onImageAvailable(() -> null);
        // Only a null image increments announced, here to 1.
        assertEquals(1, reader.announced);
    }
}
