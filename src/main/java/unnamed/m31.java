package unnamed;

/** Takes one value. */
public interface m31 {
    void accept(Object obj);
}
