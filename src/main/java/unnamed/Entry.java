/*
 * Holds two values in fixed fields; CommentParser builds one for each KEY=value comment.
 */
package unnamed;

/** A pair of values. */
public final class Entry {
    public final Object first;
    public final Object second;

    public Entry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
