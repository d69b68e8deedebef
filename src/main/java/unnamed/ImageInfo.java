package unnamed;

/** The info of an image. */
public interface ImageInfo {
}
