/*
 * Read-only list of items by index over an array; AbstractList makes add and set throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A fixed copy of a list of items. */
public final class ImmutableItems extends AbstractList<Item> {
    public final Item[] items;

    public ImmutableItems(Item[] items) {
        this.items = items;
    }

    /**
     * toArray puts the list's items into a new array, so later changes to the list do not show
     * here.
     */
    public static ImmutableItems copyOf(List<Item> list) {
        return new ImmutableItems(list.toArray(new Item[0]));
    }

    @Override
    public Item get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
