package unnamed;

/** Where the app's Flutter assets lie inside the APK's assets. */
public final class AssetsConfig {
    public final String directory;

    public AssetsConfig(String directory) {
        this.directory = directory;
    }
}
