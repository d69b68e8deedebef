package unnamed;

/** What a video output tells its renderer. */
public interface VideoListener {
    void onRenderedFirstFrame();

    void onVideoDisabled();

    void onVideoSizeChanged(VideoSize videoSize);

    void onVideoStarted();
}
