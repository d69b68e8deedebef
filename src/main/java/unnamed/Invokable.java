package unnamed;

/** A function of one value. */
public interface Invokable {
    Object invoke(Object arg);
}
