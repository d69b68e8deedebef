package unnamed;

/** Facts of a bound camera. */
public interface CameraDetails {
}
