package unnamed;

/** Holds a player's current media source. */
public interface MediaSourceHolder {
}
