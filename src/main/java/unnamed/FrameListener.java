package unnamed;

import android.media.MediaFormat;

/** Told of each video frame just before it is rendered. */
public interface FrameListener {
    void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat);
}
