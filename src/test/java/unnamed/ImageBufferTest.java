package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBufferTest {
    static final class Result implements ij {
        final fj focus;
        final ej exposure;
        final gj balance;

        Result(fj focus, ej exposure, gj balance) {
            this.focus = focus;
            this.exposure = exposure;
            this.balance = balance;
        }

        public fj p() { return focus; }
        public ej h() { return exposure; }
        public gj l() { return balance; }
    }

    static final class Image implements cq0 {
        final xp0 info;
        boolean closed;

        Image(xp0 info) { this.info = info; }
        public void close() { closed = true; }
        public xp0 h() { return info; }
    }

    private static Image frame(fj focus, ej exposure, gj balance) {
        return new Image(new jj(new Result(focus, exposure, balance)));
    }

    private static Image good() {
        return frame(fj.LOCKED_FOCUSED, ej.CONVERGED, gj.CONVERGED);
    }

    private final gz0 buffer = new gz0(new d92());
    private final ChannelDispatcher keeper = new ChannelDispatcher(3, new e92(buffer));

    @Test
    public void fourthFrameEvictsTheOldest() {
        Image[] frames = {good(), frame(fj.PASSIVE_FOCUSED, ej.CONVERGED, gj.CONVERGED), good(), good()};
        for (Image image : frames) {
            keeper.d(() -> image);
        }
        assertEquals(3, buffer.X.size());
        assertTrue(frames[0].closed);
        assertFalse(frames[1].closed || frames[2].closed || frames[3].closed);
        assertSame(frames[3], buffer.X.peekFirst());
    }

    @Test
    public void unconvergedOrUnfocusedFramesAreClosed() {
        Image[] frames = {
            frame(fj.SCANNING, ej.CONVERGED, gj.CONVERGED),
            frame(fj.LOCKED_FOCUSED, ej.SEARCHING, gj.CONVERGED),
            frame(fj.LOCKED_FOCUSED, ej.CONVERGED, gj.METERING),
            new Image(new xp0() { }),
        };
        for (Image image : frames) {
            keeper.d(() -> image);
            assertTrue(image.closed);
        }
        keeper.d(() -> null);
        assertTrue(buffer.X.isEmpty());
    }

    @Test
    public void countedReaderTakesTheLatestImage() {
        y21 reader = new y21();
        Image image = good();
        new ChannelDispatcher(0, reader).d(() -> image);
        assertSame(image, reader.images.peekFirst());
        assertEquals(0, reader.X);
        new ChannelDispatcher(0, reader).d(() -> null);
        assertEquals(1, reader.X);
    }
}
