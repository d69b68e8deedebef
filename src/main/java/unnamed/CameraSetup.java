package unnamed;

/** What the cameras need set up before a provider can bind them. */
public interface CameraSetup {
    ListenableFuture initialize();
}
