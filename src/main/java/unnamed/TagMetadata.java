package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Key/value comments of a stream, as Entry pairs in stream order. */
public final class TagMetadata {
    public final List<Entry> entries;

    public TagMetadata(List<Entry> entries) {
        this.entries = entries;
    }

    /** This metadata's entries followed by those of other; a null other gives this one. */
    public TagMetadata mergeWith(TagMetadata other) {
        if (other == null) {
            return this;
        }
        List<Entry> merged = new ArrayList<>(entries);
        merged.addAll(other.entries);
        return new TagMetadata(merged);
    }
}
