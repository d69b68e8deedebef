package unnamed;

/** Facts of a bound camera. */
public interface CameraDetails {
    /** The clockwise turn that makes the sensor's image upright for a target rotation (Surface.ROTATION_*). */
    int getSensorRotationDegrees(int relativeRotation);
}
