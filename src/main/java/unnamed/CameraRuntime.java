package unnamed;

import android.content.Context;
import android.util.Size;

import java.util.ArrayList;

import stub.camera.CameraHardware;

/** The cameras of the device, found once at initialization, and the preview size used with them. */
public final class CameraRuntime implements CameraSetup {
    public final Context context;
    public final Size previewSize;
    public final ArrayList<CameraHardware> cameras = new ArrayList<>();

    /** A null preview size takes ProviderDefaults.value. */
    public CameraRuntime(Context context, Size previewSize) {
        this.context = context.getApplicationContext();
        this.previewSize = previewSize != null ? previewSize : ProviderDefaults.value;
    }

    @Override
    public FutureChain initialize() {
        cameras.addAll(CameraHardware.installed);
        return FutureChain.immediate(null);
    }
}
