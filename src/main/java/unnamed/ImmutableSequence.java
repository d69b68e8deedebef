/*
 * Read-only random-access list over a private array; copyOf clones the caller's array, so later
 * writes to that array do not show, and EMPTY_VIEW is shared.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A list copied once and never changed. */
public final class ImmutableSequence<E> extends AbstractList<E> implements SequenceView<E>, RandomAccess {
    public static final ImmutableSequence EMPTY_VIEW = new ImmutableSequence(new Object[0]);
    private final Object[] items;

    /**
     * Private, so the only ways in are copyOf's clone and EMPTY_VIEW's new array.
     */
    private ImmutableSequence(Object[] items) {
        this.items = items;
    }

    public static <E> ImmutableSequence<E> copyOf(E[] items) {
        return new ImmutableSequence<>(items.clone());
    }

    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
