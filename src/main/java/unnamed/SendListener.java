package unnamed;

/** Told when a send ends; error is null on success. */
public interface SendListener {
}
