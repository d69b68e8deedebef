package unnamed;

/** The playback core of a PlayerImpl, joining its factory, media sources and analytics. */
public final class PlayerCore {
    public final CoreFactory factory;
    public final MediaSourceComponent mediaSourceFactory;
    public final AnalyticsComponent analyticsCollector;

    public PlayerCore(CoreFactory factory, MediaSourceComponent mediaSourceFactory, AnalyticsComponent analyticsCollector) {
        this.factory = factory;
        this.mediaSourceFactory = mediaSourceFactory;
        this.analyticsCollector = analyticsCollector;
    }
}
