/*
 * Checks video listener wiring and audio track release. VideoSurfaceListener drives a
 * VideoRenderer whose events pass through a main-looper EventDispatcher, and two
 * ChainedVideoListener objects are linked through message codes 8 and 7. The audio test releases
 * an AudioTrack on an executor kept in ExecutorHolder and answers on the main looper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    @Test
    public void videoListenersReportFramesAndMessages() {
        List<Object> events = new ArrayList<>();
        VideoRenderer renderer = new VideoRenderer(new EventDispatcher(new Handler(Looper.getMainLooper()), (name, payload) -> events.add(name)));
        VideoSurfaceListener listener = new VideoSurfaceListener(renderer);
        // With no output surface set, the first-frame signal is ignored and firstFrameRendered
        // stays false.
        listener.onRenderedFirstFrame();
        assertFalse(renderer.firstFrameRendered);
        renderer.outputSurface = new Surface(new SurfaceTexture(0));
        // Once a surface exists and video has started, the first frame sets the flag, counts one
        // output frame and queues one event. The event is handed on only when idle() drains the
        // looper.
        listener.onVideoStarted();
        listener.onRenderedFirstFrame();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(renderer.firstFrameRendered);
        assertEquals(1, renderer.outputFrameCount);
        assertEquals(List.of("onRenderedFirstFrame"), events);

        ChainedVideoListener first = new ChainedVideoListener();
        ChainedVideoListener second = new ChainedVideoListener();
        // Message 8 hands second to first, and message 7 installs a frame listener, so a frame
        // reported on first ends up in the lambda that records its time.
        first.handleMessage(8, second);
        second.handleMessage(7, (FrameListener) (time, release, format, mediaFormat) -> events.add(time));
        first.handleMessage(7, second.listener);
        first.onFrameAboutToRender(42L, 0, null, null);
        // Index 1 is used because events already holds the onRenderedFirstFrame name from above.
        assertEquals(42L, events.get(1));
    }

    @Test
    public void audioTrackIsReleasedOffTheMainThread() throws Exception {
        AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(44100).build()).setBufferSizeInBytes(4096).build();
        boolean[] released = new boolean[1];
        // release hands the track to the executor in ExecutorHolder and posts the done callback to
        // the main handler. The executor field goes back to null once that work ends.
        ExecutorHolder.release(track, new Handler(Looper.getMainLooper()), () -> released[0] = true);
        // Polls up to 200 times, 5 ms apart (about 1 s in all), for the background release to
        // clear the executor.
        for (int i = 0; i < 200 && ExecutorHolder.executor != null; i++) Thread.sleep(5);
        assertNull(ExecutorHolder.executor);
        // The callback was posted to the main looper, so it runs only when idle() drains the
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(released[0]);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }
}
