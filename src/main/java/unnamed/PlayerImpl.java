/*
 * Holds the top-level player state and the collaborators taken from a PlayerBuilderConfig. The
 * constructor copies the builder's settings, creates a PlayerCore from the core factory, media
 * source factory and analytics collector, and sets position, window index and repeat mode to their
 * starting values. Both listener holders start empty.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerImpl {

    public final PlayerCore playerCore;
    public final SelectorComponent trackSelector;
    public final AnalyticsComponent analyticsCollector;
    public final Context applicationContext;
    public final boolean useLazyPreparation;
    public final long seekBackIncrement;
    public final MediaSourceComponent mediaSourceFactory;
    public final SparseArray rendererCapabilities;
    /**
     * Copy-on-write, so iterating listeners during a callback is not disturbed by additions or
     * removals made meanwhile.
     */
    public final CopyOnWriteArraySet listeners;
    public ListenerSet internalListeners;
    public MediaSourceHolder mediaSourceHolder;
    public Pair pendingPosition;
    public int pendingIndex;
    public int repeatMode;
    public long contentPositionUs;

    public int currentWindowIndex;

    public PlayerImpl(PlayerBuilderConfig builder) {
        applicationContext = builder.context;
        internalListeners = new ListenerSet();
        SelectorComponent selector = builder.trackSelector;
        // A builder with no track selector throws NullPointerException here, during construction,
        // rather than at first use.
        selector.getClass();
        trackSelector = selector;
        rendererCapabilities = new SparseArray();
        SequenceView emptyView = ImmutableSequence.EMPTY_VIEW;
        ImmutableMapping emptyMapping = ImmutableMapping.EMPTY;
        this.useLazyPreparation = builder.useLazyPreparation;
        this.analyticsCollector = builder.analyticsCollector;
        long seekBackIncrement = builder.seekBackIncrement;
        // Stored negated, e.g. 5000 becomes -5000; the value -9223372036854775807L is kept
        // unchanged, since negating it would turn it positive.
        this.seekBackIncrement = seekBackIncrement != -9223372036854775807L ? -seekBackIncrement : -9223372036854775807L;
        this.mediaSourceFactory = builder.mediaSourceFactory;
        this.playerCore =
                new PlayerCore(builder.coreFactory, mediaSourceFactory, this.analyticsCollector);
        this.listeners = new CopyOnWriteArraySet();
        TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
        new TrackFormat(formatBuilder);
        // Starts at the same value that the seek increment leaves unchanged.
        this.contentPositionUs = -9223372036854775807L;
        this.currentWindowIndex = -1;
        this.repeatMode = 0;
    }
}
