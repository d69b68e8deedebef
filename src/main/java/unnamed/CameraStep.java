package unnamed;

/** A step in starting the cameras. Kind 3 initializes a CameraSetup (the CameraRuntime). */
public final class CameraStep {
    public final int kind;
    public final Object target;

    public CameraStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ListenableFuture start() {
        return ((CameraSetup) target).initialize();
    }
}
