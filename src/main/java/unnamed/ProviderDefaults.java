package unnamed;

import android.util.Size;

/** The provider's default preview size. */
public final class ProviderDefaults {
    public static final Size value = new Size(1280, 720);
}
