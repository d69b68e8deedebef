package unnamed;

/** Names a snapshot's root. */
public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }
}
