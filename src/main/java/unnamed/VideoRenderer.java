/*
 * Keeps a video renderer's output state, its first-frame flag and running frame totals.
 */
package unnamed;

import android.view.Surface;

/** The state a video renderer keeps about its output and frames. */
public class VideoRenderer {
    public final EventDispatcher eventDispatcher;
    public Surface outputSurface;
    public boolean firstFrameRendered;
    public WakeupListener wakeupListener;
    public int inputFrameCount;
    public int outputFrameCount;

    public VideoRenderer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Counts add to the totals: input batches of 3 then 2 give 5.
     */
    public void updateFrameCounters(int inputFrames, int outputFrames) {
        inputFrameCount += inputFrames;
        outputFrameCount += outputFrames;
    }
}
