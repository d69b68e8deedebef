package unnamed;

/** The app's fixed configuration. */
public final class AppConfig {
    public final AssetsConfig assets;

    public AppConfig(AssetsConfig assets) {
        this.assets = assets;
    }
}
