package unnamed;

/** What is bound on one device (device id): the camera in use there, or null. */
public final class DeviceState {
    public CameraDetailsImpl camera;
}
