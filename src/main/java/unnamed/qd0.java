package unnamed;

import android.app.ActivityThread;
import android.content.Context;

/** The app as the push library sees it: its application context. */
public final class qd0 {
    private static qd0 defaultApp;
    public final Context context;

    public qd0(Context context) {
        this.context = context;
    }

    // The default app, made from the running application.
    public static synchronized qd0 b() {
        if (defaultApp == null) defaultApp = new qd0(ActivityThread.currentApplication());
        return defaultApp;
    }
}
