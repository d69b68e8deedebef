package unnamed;

/** Gives its current items. */
public interface Source {
    ItemList items();
}
