package unnamed;

import java.util.List;

/** A list that cannot be changed through this reference. */
public interface SequenceView<E> extends List<E> {
}
