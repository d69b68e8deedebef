/*
 * Holds two fixed orders used to rank camera streams. A value's rank is its index in the list, so
 * PREVIEW ranks 1 and JPEG ranks 2.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraMetadata;

import java.util.Arrays;
import java.util.List;

/** Ranks of stream modes and formats, lowest first; a value not listed ranks below all. */
public final class StreamRanking {
    public static final List modeOrder = Arrays.asList(
            CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_DEFAULT,
            CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW,
            CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_STILL_CAPTURE,
            CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD);

    /**
     * StreamFormat compares by format number, so a new StreamFormat with a listed number matches
     * its entry here.
     */
    public static final List formatOrder = Arrays.asList(
            new StreamFormat(ImageFormat.PRIVATE),
            new StreamFormat(ImageFormat.YUV_420_888),
            new StreamFormat(ImageFormat.JPEG));
}
