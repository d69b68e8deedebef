package unnamed;

import android.content.Context;

/**
 * The shared camera provider: its initialization (initFuture, started once under lock after
 * pendingFuture), the runtime it ended with, and the binding of cameras to lifecycles.
 */
public final class CameraProviderRegistry implements CameraBinder {
    public final Object lock = new Object();
    public DeviceState deviceState;
    public ListenableFuture initFuture;
    public ListenableFuture pendingFuture = FutureChain.immediate(null);
    public CameraRuntime runtime;
    public Context context;

    @Override
    public void bind(CameraSetup setup, Context context) {
        this.runtime = (CameraRuntime) setup;
        this.context = context;
    }

    /**
     * Binds the first camera of the runtime to host's lifecycle, showing its frames in preview;
     * throws IllegalStateException when the device has no camera.
     */
    public CameraSessionController bindToLifecycle(LifecycleHost host, CameraPreviewView preview) {
        CameraRuntime runtime;
        DeviceState session;
        synchronized (lock) {
            runtime = this.runtime;
            session = this.deviceState;
        }
        if (runtime == null || runtime.cameras.isEmpty()) throw new IllegalStateException("No camera available");
        CameraDetailsImpl camera = new CameraDetailsImpl(runtime.cameras.get(0));
        session.camera = camera;
        CameraSessionController controller = new CameraSessionController(host.getLifecycle(), session, camera, preview, runtime.previewSize);
        host.getLifecycle().addObserver(controller);
        return controller;
    }
}
