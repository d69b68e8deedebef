package unnamed;

/** The info of an image. */
public interface xp0 {
}
