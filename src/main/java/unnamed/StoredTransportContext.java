/*
 * A stored transport context with value equality: two are equal when both the backend name and the
 * priority match. hashCode uses the same two fields, so equal contexts hash alike.
 */
package unnamed;

import java.util.Objects;

/** A transport context as stored: backend name and priority. */
public final class StoredTransportContext {
    public final String backendName;
    public final int priority;

    public StoredTransportContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StoredTransportContext && ((StoredTransportContext) obj).backendName.equals(backendName) && ((StoredTransportContext) obj).priority == priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority);
    }
}
