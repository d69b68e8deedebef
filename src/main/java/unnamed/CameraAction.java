/*
 * Maps each camera-screen button to an action on the activity, chosen by kind.
 */
package unnamed;

import android.app.Activity;

import com.lorvorix.russian.AnswerCameraActivity;

/** The camera screen's buttons: 0 close (cancel), 1 flash, 2 retake, 3 use the photo. */
public final class CameraAction implements ClickAction {
    public final AnswerCameraActivity activity;
    public final int kind;

    public CameraAction(AnswerCameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void perform() {
        switch (kind) {
            // Close deletes the pending output file before cancelling, so no photo is left behind.
            case 0:
                activity.outputFile.delete();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            case 1:
                activity.toggleFlash();
                break;
            // Retake returns to the live preview.
            case 2:
                activity.showPreview();
                break;
            // Any other kind, 3 included, accepts the photo: the file is kept and the result is
            // OK.
            default:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
    }
}
