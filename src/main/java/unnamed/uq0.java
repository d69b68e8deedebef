package unnamed;

/** Takes samples. */
public interface uq0 {
    void b(ey sample);
}
