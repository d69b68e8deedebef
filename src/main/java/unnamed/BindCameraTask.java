package unnamed;

import android.view.View;

import com.lorvorix.russian.AnswerCameraActivity;

/**
 * Run on the main thread once future is done. Kind 1: the provider is ready, so the camera is bound
 * to the activity and the preview shown; with no camera the activity answers 1 (NO_CAMERA). Kind 2:
 * a capture ended, so the photo is put under review, or the failure hinted.
 */
public final class BindCameraTask implements Runnable {
    public final int kind;
    public final AnswerCameraActivity activity;
    public final ListenableFuture future;

    public BindCameraTask(int kind, AnswerCameraActivity activity, ListenableFuture future) {
        this.kind = kind;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        AnswerCameraActivity a = activity;
        if (a.isDestroyed()) return;
        if (kind == 1) {
            try {
                CameraProviderRegistry registry = (CameraProviderRegistry) FutureUtils.getDone(future);
                a.cameraController = registry.bindToLifecycle(a, a.preview);
            } catch (Exception e) {
                android.util.Log.w("AnswerCamera", "Camera binding failed", e);
                a.setResult(1);
                a.finish();
                return;
            }
            a.showPreview();
            return;
        }
        a.shutter.setEnabled(true);
        try {
            FutureUtils.getDone(future);
            a.review.setImageBitmap(AnswerCameraActivity.loadRotatedBitmap(a, a.outputFile));
        } catch (Exception e) {
            android.util.Log.w("AnswerCamera", "Capture failed", e);
            a.outputFile.delete();
            a.hint.setText(a.label("failed"));
            a.hint.setVisibility(View.VISIBLE);
            return;
        }
        a.hint.setVisibility(View.GONE);
        a.preview.setVisibility(View.GONE);
        a.shutter.setVisibility(View.GONE);
        a.flash.setVisibility(View.GONE);
        a.review.setVisibility(View.VISIBLE);
        a.reviewBar.setVisibility(View.VISIBLE);
    }
}
