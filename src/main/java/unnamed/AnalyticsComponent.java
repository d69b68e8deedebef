package unnamed;

/** Collects a player's playback events. */
public interface AnalyticsComponent {
}
