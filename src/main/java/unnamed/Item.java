package unnamed;

/** An item: a value, and for a snapshot's root the items under it. */
public final class Item {
    public final Object value;
    public final ImmutableItems children;

    public Item(Object value, ImmutableItems children) {
        this.value = value;
        this.children = children;
    }
}
