package unnamed;

/** An image taken from a reader, with its info; closing gives its buffer back to the reader. */
public interface cq0 extends AutoCloseable {
    @Override
    void close();

    xp0 h();
}
