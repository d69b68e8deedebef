/*
 * Has no fields; VideoListener.onVideoSizeChanged receives one.
 */
package unnamed;

public final class VideoSize {
}
