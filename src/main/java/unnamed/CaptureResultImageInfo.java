package unnamed;

/** Image info carrying the camera's capture result for that frame. */
public final class CaptureResultImageInfo implements ImageInfo {
    public final CameraCaptureResult captureResult;

    public CaptureResultImageInfo(CameraCaptureResult captureResult) {
        this.captureResult = captureResult;
    }
}
