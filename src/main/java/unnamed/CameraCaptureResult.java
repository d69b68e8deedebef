package unnamed;

/** A frame's capture result: focus, exposure and white balance states. */
public interface CameraCaptureResult {
    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}
