package unnamed;

/** Holds the app's one camera provider registry. */
public final class CameraProviderHolder {
    public static final CameraProviderHolder INSTANCE = new CameraProviderHolder();

    public final CameraProviderRegistry registry = new CameraProviderRegistry();
}
