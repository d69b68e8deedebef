/*
 * Relays video frame callbacks: frame-about-to-render goes to the installed FrameListener, while
 * cancel and enable are passed down a chain of further instances through next. Both links are set
 * only through handleMessage, and while either is null its calls do nothing.
 */
package unnamed;

import android.media.MediaFormat;

public final class ChainedVideoListener
        implements FrameListener, MessageTarget {
    public FrameListener listener;
    public ChainedVideoListener next;

    public final void onCanceled() {
        if (this.next != null) {
            this.next.onCanceled();
        }
    }

    @Override
    public final void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat) {
        if (this.listener != null) {
            this.listener.onFrameAboutToRender(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }

    public final void onEnabled() {
        if (this.next != null) {
            this.next.onEnabled();
        }
    }

    @Override
    public final void handleMessage(int messageType, Object payload) {
        // Message 7 replaces the frame listener and message 8 the next link; a null payload clears
        // either.
        if (messageType == 7) {
            this.listener = (FrameListener) payload;
        } else if (messageType == 8) {
            this.next = (ChainedVideoListener) payload;
        } else if (messageType == 10000 && payload != null) {
            Diagnostics.report();
        }
    }
}
