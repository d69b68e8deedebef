/*
 * Formats a camera id into a readable CameraId(...) label.
 */
package unnamed;

public final class CameraIds {
    public static String describe(String cameraId) {
        return "CameraId(" + cameraId + ")";
    }
}
