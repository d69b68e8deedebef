package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** Completes its future with the configured session, or fails it when configuring fails. */
public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final ResultFuture session = new ResultFuture();

    @Override
    public void onConfigured(CameraCaptureSession session) {
        this.session.set(session);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        this.session.setException(new IllegalStateException("Capture session configuration failed"));
    }
}
