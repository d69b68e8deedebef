// Stand-in for Firebase's app object (com.google.firebase:firebase-common), which cannot be had
// here: the app as the push library sees it, its application context.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    public final Context context;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    // The default app, made from the running application.
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) defaultApp = new FirebaseApp(ActivityThread.currentApplication());
        return defaultApp;
    }
}
