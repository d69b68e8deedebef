package unnamed;

import stub.camera.CameraHardware;

/** A back camera module's details; torchSwitch is null when it has no flash unit. */
public final class CameraDetailsImpl implements CameraDetails {
    public final CameraHardware hardware;
    public final TorchSwitch flashInfo;
    public final TorchSwitch torchSwitch;

    public CameraDetailsImpl(CameraHardware hardware) {
        this.hardware = hardware;
        this.flashInfo = new TorchSwitch(hardware);
        this.torchSwitch = hardware.hasFlash ? flashInfo : null;
    }

    public int getSensorRotationDegrees(int relativeRotation) {
        return (hardware.sensorOrientation - relativeRotation * 90 + 360) % 360;
    }
}
