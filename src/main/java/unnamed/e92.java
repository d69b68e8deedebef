package unnamed;

/** Keeps the good frames of a reader in its buffer c. */
public final class e92 {
    public final gz0 c;

    public e92(gz0 c) {
        this.c = c;
    }
}
