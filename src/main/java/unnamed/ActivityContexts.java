package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ActivityContexts {
    /** The long-lived context behind an activity, safe to keep past it. */
    public static Context from(Activity activity) {
        return activity.getApplicationContext();
    }
}
