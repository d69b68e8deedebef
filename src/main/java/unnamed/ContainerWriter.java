package unnamed;

/** The writer of one encoded audio stream that a codec handler picks for a format and path. */
public abstract class ContainerWriter {
}
