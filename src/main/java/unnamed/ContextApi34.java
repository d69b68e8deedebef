package unnamed;

import android.content.Context;

/** Context members that exist from API 34. */
public final class ContextApi34 {
    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }
}
