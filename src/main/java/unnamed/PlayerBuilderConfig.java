package unnamed;

import android.content.Context;

/** What a PlayerImpl is built from. The seek-back increment is in milliseconds. */
public final class PlayerBuilderConfig {
    public final Context context;
    public SelectorComponent trackSelector;
    public AnalyticsComponent analyticsCollector;
    public MediaSourceComponent mediaSourceFactory;
    public CoreFactory coreFactory;
    public boolean useLazyPreparation = true;
    public long seekBackIncrement = 5000;

    public PlayerBuilderConfig(Context context) {
        this.context = context;
    }
}
