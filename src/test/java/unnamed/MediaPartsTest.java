package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    @Test
    public void exceptionsPlayerAndTiming() {
        assertEquals("bad {contentIsMalformed=false, dataType=1}", ParserException.createForMalformedContent("bad").getMessage());
        assertEquals("{contentIsMalformed=true, dataType=4}", ParserException.createForIoException(null, new IOException()).getMessage());
        assertEquals(2001, new ExceptionFailure(new IOException(), 2001).errorCode);
        FrameTimingBuilder timing = new FrameTimingBuilder();
        assertEquals(new FrameTiming(timing), new FrameTiming(new FrameTimingBuilder()));
        timing.rate = 1f;
        assertNotEquals(new FrameTiming(timing), new FrameTiming(new FrameTimingBuilder()));

        PlayerBuilderConfig config = new PlayerBuilderConfig(RuntimeEnvironment.getApplication());
        config.trackSelector = new SelectorComponent() {};
        PlayerImpl player = new PlayerImpl(config);
        assertEquals(-5000, player.seekBackIncrement);
        assertSame(config.trackSelector, player.trackSelector);
        assertEquals("1.9.0", PlaybackMetricsBuilders.setPlayerVersion(PlaybackMetricsBuilders.newPlaybackMetricsBuilder()).build().getPlayerVersion());
    }

    @Test
    public void videoListenersReportFramesAndMessages() {
        List<Object> events = new ArrayList<>();
        VideoRenderer renderer = new VideoRenderer(new EventDispatcher(new Handler(Looper.getMainLooper()), (name, payload) -> events.add(name)));
        VideoSurfaceListener listener = new VideoSurfaceListener(renderer);
        listener.onRenderedFirstFrame();
        assertFalse(renderer.firstFrameRendered);
        renderer.outputSurface = new Surface(new SurfaceTexture(0));
        listener.onVideoStarted();
        listener.onRenderedFirstFrame();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(renderer.firstFrameRendered);
        assertEquals(1, renderer.outputFrameCount);
        assertEquals(List.of("onRenderedFirstFrame"), events);

        ChainedVideoListener first = new ChainedVideoListener();
        ChainedVideoListener second = new ChainedVideoListener();
        first.handleMessage(8, second);
        second.handleMessage(7, (FrameListener) (time, release, format, mediaFormat) -> events.add(time));
        first.handleMessage(7, second.listener);
        first.onFrameAboutToRender(42L, 0, null, null);
        assertEquals(42L, events.get(1));
    }

    @Test
    public void audioTrackIsReleasedOffTheMainThread() throws Exception {
        AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(44100).build()).setBufferSizeInBytes(4096).build();
        boolean[] released = new boolean[1];
        ExecutorHolder.release(track, new Handler(Looper.getMainLooper()), () -> released[0] = true);
        for (int i = 0; i < 200 && ExecutorHolder.executor != null; i++) Thread.sleep(5);
        assertNull(ExecutorHolder.executor);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(released[0]);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }
}
