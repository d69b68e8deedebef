package unnamed;

import android.view.OrientationEventListener;
import android.view.Surface;

import com.lorvorix.russian.AnswerCameraActivity;

/**
 * Keeps the capture rotation of the activity's camera with the way the device is held, even while
 * the screen stays portrait.
 */
public final class CameraOrientationListener extends OrientationEventListener {
    public final AnswerCameraActivity activity;

    public CameraOrientationListener(AnswerCameraActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || activity.cameraController == null) return;
        // Turning the device clockwise by 90 degrees is the display's ROTATION_270.
        int rotation = orientation >= 45 && orientation < 135 ? Surface.ROTATION_270
                : orientation >= 135 && orientation < 225 ? Surface.ROTATION_180
                : orientation >= 225 && orientation < 315 ? Surface.ROTATION_90 : Surface.ROTATION_0;
        activity.cameraController.setTargetRotation(rotation);
    }
}
