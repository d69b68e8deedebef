package unnamed;

import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * A camera bound to a lifecycle: while started it asks the preview for a surface and draws frames
 * into it; it takes pictures at the target rotation; when destroyed it leaves the device.
 */
public final class CameraSessionController implements Runnable {
    public final StateRegistry lifecycle;
    public final DeviceState session;
    public final CameraDetailsImpl camera;
    public final CameraPreviewView preview;
    public final Size previewSize;
    public int targetRotation = Surface.ROTATION_0;
    public SurfaceRequest surfaceRequest;

    public CameraSessionController(StateRegistry lifecycle, DeviceState session, CameraDetailsImpl camera, CameraPreviewView preview, Size previewSize) {
        this.lifecycle = lifecycle;
        this.session = session;
        this.camera = camera;
        this.preview = preview;
        this.previewSize = previewSize;
        if (preview.getDisplay() != null) targetRotation = preview.getDisplay().getRotation();
    }

    public CameraDetails getCameraDetails() {
        return camera;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    // Follows the lifecycle: the preview runs from STARTED on.
    @Override
    public void run() {
        LifecycleStage state = lifecycle.state;
        if (state.isAtLeast(LifecycleStage.STARTED)) {
            if (surfaceRequest == null) startPreview();
            return;
        }
        stopPreview();
        if (state != LifecycleStage.DESTROYED) return;
        // Leaving the device puts the torch out.
        if (camera.torchSwitch != null) camera.torchSwitch.enableTorch(false);
        if (session.camera == camera) session.camera = null;
    }

    public void startPreview() {
        SurfaceRequest request = new SurfaceRequest(previewSize);
        surfaceRequest = request;
        request.surface.addListener(() -> {
            if (request.provided != null && surfaceRequest == request) camera.hardware.drawFrame(request.provided);
        }, preview.getContext().getMainExecutor());
        // A surface that stops being usable while the preview runs is asked for again.
        preview.onSurfaceRequested(request, new InvalidationCallback((Runnable) () -> {
            if (surfaceRequest == request && lifecycle.state.isAtLeast(LifecycleStage.STARTED)) startPreview();
        }, null, null, 1));
    }

    public void stopPreview() {
        SurfaceRequest request = surfaceRequest;
        if (request == null) return;
        surfaceRequest = null;
        if (request.provided != null) request.releaseSurface();
        else request.cancel();
    }

    /** Writes a JPEG into file on executor; the future completes with the file. */
    public FutureChain takePicture(File file, Executor executor) {
        FutureChain result = new FutureChain();
        int rotation = camera.getSensorRotationDegrees(targetRotation);
        executor.execute(() -> {
            try {
                camera.hardware.capture(file, rotation);
                result.set(file);
            } catch (Throwable t) {
                result.setException(t);
            }
        });
        return result;
    }
}
