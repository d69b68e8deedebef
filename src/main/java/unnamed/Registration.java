package unnamed;

import java.lang.ref.WeakReference;

/** A key registered by its owner; the owner is held weakly, so owner() is null once it is gone. */
public final class Registration {
    public final String key;
    public final WeakReference<Sink> owner;

    public Registration(String key, Sink owner) {
        this.key = key;
        this.owner = new WeakReference<>(owner);
    }

    public String key() {
        return key;
    }

    public Sink owner() {
        return owner.get();
    }
}
