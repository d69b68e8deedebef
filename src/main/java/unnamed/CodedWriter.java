package unnamed;

/** Writes encoded fields to a stream. */
public final class CodedWriter {
}
