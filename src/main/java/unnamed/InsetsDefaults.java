package unnamed;

import android.view.WindowInsets;

/** The inset types that the camera controls keep clear of: system bars and the display cutout. */
public final class InsetsDefaults {
    public static final int value = WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout();
}
