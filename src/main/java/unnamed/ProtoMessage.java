/*
 * Base for serialized messages: subclasses compute their encoded size against a schema and write
 * themselves to a CodedWriter, with a cached hash code field.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage {
    protected int memoizedHashCode;

    public abstract int computeSize(MessageSchema schema);

    public abstract void writeTo(CodedWriter writer) throws IOException;
}
