/*
 * Forwards video renderer events into the renderer's own state. The first rendered frame is
 * dispatched to its event handler and flagged, and a disable event wakes its wakeup listener. A
 * start event updates its frame counters, and size changes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoSurfaceListener implements VideoListener {
    public final VideoRenderer renderer;

    public VideoSurfaceListener(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onRenderedFirstFrame() {
        VideoRenderer renderer = this.renderer;
        // Without an output surface nothing happens; with one, firstFrameRendered is set even when
        // the dispatcher has no handler to post to.
        Surface surface = renderer.outputSurface;
        if (surface != null) {
            EventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = dispatcher.handler;
            if (handler != null) {
                // The event carries the surface and the elapsed-realtime timestamp taken at this
                // moment, and runs later on the dispatcher's handler thread.
                handler.post(new DispatchTask(dispatcher, surface, SystemClock.elapsedRealtime(), 2));
            }
            renderer.firstFrameRendered = true;
        }
    }

    @Override
    public final void onVideoDisabled() {
        WakeupListener listener = this.renderer.wakeupListener;
        if (listener != null) {
            listener.onWakeup();
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVideoStarted() {
        VideoRenderer renderer = this.renderer;
        // Counters are updated only while an output surface is attached.
        if (renderer.outputSurface != null) {
            renderer.updateFrameCounters(0, 1);
        }
    }
}
