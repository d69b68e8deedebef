package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes encoded fields to a stream. */
public final class CodedWriter {
    public final OutputStream out;

    public CodedWriter(OutputStream out) {
        this.out = out;
    }

    // Seven bits a byte, low bits first; the high bit marks that more follow.
    public void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
