package unnamed;

/** Collects the options; build() fixes them in a ConfigOptions. */
public final class ConfigOptionsBuilder {
    public boolean enableCache;
    public boolean enableRetry;
    public boolean enableCompression;
    public int maxAttempts;

    public ConfigOptions build() {
        return new ConfigOptions(this);
    }
}
