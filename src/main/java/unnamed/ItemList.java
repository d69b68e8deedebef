package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** The current items of a Source. */
public final class ItemList extends ArrayList<Item> {
    public ItemList(Item... items) {
        super(Arrays.asList(items));
    }
}
