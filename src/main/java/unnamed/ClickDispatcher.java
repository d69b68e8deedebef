package unnamed;

import android.view.View;

import com.lorvorix.russian.AnswerCameraActivity;

/**
 * Click listener of the camera screen. Kinds 0 (icon buttons) and 1 (action buttons) perform their
 * ClickAction; kind 2 is the shutter of an AnswerCameraActivity: it captures into the output file
 * and puts the photo under review when done.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            ((ClickAction) target).perform();
            return;
        }
        AnswerCameraActivity activity = (AnswerCameraActivity) target;
        // Not bound yet, or a capture is under way.
        if (activity.cameraController == null || !activity.shutter.isEnabled()) return;
        activity.shutter.setEnabled(false);
        FutureChain capture = activity.cameraController.takePicture(activity.outputFile, activity.executor);
        capture.addListener(new BindCameraTask(2, activity, capture), ExecutorHelper.mainExecutor(activity));
    }
}
