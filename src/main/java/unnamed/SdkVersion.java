package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkVersion {
    // The SDK extension level of the R (API 30) platform; the photo picker comes with level 2.
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
