package unnamed;

/** Names a snapshot's root. */
public final class Key {
}
