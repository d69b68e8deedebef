package unnamed;

import java.util.ArrayList;

/** The current items of a Source. */
public final class ItemList extends ArrayList<Item> {
}
