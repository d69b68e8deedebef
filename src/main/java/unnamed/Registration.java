package unnamed;

import java.lang.ref.WeakReference;

/** A key registered by its owner; the owner is held weakly, so owner() is null once it is gone. */
public final class Registration {
    public String key;
    public WeakReference<Sink> owner;

    public String key() {
        return key;
    }

    public Sink owner() {
        return owner.get();
    }
}
