/*
 * Holds four option values copied from a ConfigOptionsBuilder at construction, so later builder
 * changes leave an existing instance unchanged; class loading builds one instance and discards it.
 */
package unnamed;

public final class ConfigOptions {
    public final boolean enableCache;
    public final boolean enableRetry;
    public final boolean enableCompression;
    public final int maxAttempts;

    public ConfigOptions(ConfigOptionsBuilder cfg) {
        this.enableCache = cfg.enableCache;
        this.enableRetry = cfg.enableRetry;
        this.enableCompression = cfg.enableCompression;
        this.maxAttempts = cfg.maxAttempts;
    }

    static {
        new ConfigOptionsBuilder().build();
    }
}
