/*
 * Builds one shared container on the first call to get, with assets in the flutter_assets
 * directory; later calls return that instance.
 */
package unnamed;

/** Holds the app-wide configuration, made once. */
public final class AppContainer {
    private static AppContainer instance;

    public final AppConfig config;

    public AppContainer(AppConfig config) {
        this.config = config;
    }

    public static synchronized AppContainer get() {
        if (instance == null) instance = new AppContainer(new AppConfig(new AssetsConfig("flutter_assets")));
        return instance;
    }
}
