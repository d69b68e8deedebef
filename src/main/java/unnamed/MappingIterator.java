/*
 * Iterator adapter that lazily applies the subclass's transform to each element as next() is
 * called. hasNext and remove go straight to the wrapped iterator, which the constructor rejects if
 * null.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class MappingIterator<T, R> implements Iterator<R> {
    public final Iterator<? extends T> iterator;

    public abstract R transform(T obj);

    public MappingIterator(Iterator<? extends T> iterator) {
        Objects.requireNonNull(iterator);
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final R next() {
        return transform(this.iterator.next());
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }
}
