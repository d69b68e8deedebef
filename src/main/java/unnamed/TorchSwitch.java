package unnamed;

import stub.camera.CameraHardware;

/** A camera's flash unit: whether there is one, and its torch. */
public final class TorchSwitch {
    public final CameraHardware hardware;

    public TorchSwitch(CameraHardware hardware) {
        this.hardware = hardware;
    }

    public boolean isAvailable() {
        return hardware.hasFlash;
    }

    public void enableTorch(boolean on) {
        hardware.setTorch(on);
    }
}
