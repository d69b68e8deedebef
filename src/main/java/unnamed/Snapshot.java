package unnamed;

/**
 * A copy of a source's items (DispatchRunnable kind 15), with the first and last item seen, a root
 * named by key over the items, and the scope's latest state.
 */
public final class Snapshot {
    public ImmutableItems items;
    public Item first;
    public Item last;
    public Item root;
    public Key key;
    public Object state;

    public static Item create(Scope scope, ImmutableItems items, Item first, Key key) {
        return new Item(key, items);
    }

    public void update(Object state) {
        this.state = state;
    }
}
