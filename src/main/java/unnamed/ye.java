package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * WebView feature checks. The framework's android.webkit.WebView has neither web message
 * listeners nor document-start scripts on any API level; a WebView provider offers them only
 * through the androidx.webkit library. So a feature counts as supported only when that library is
 * in the app and reports it for the installed provider; without it (as in this build and under
 * Robolectric) the answer is false.
 */
public final class ye {
    public static boolean n(String feature) {
        try {
            Class features = Class.forName("androidx.webkit.WebViewFeature");
            return (Boolean) features.getMethod("isFeatureSupported", String.class).invoke(null, feature);
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }

    // The origin rules for a script or listener: just the one origin.
    public static Set u(String origin) {
        return Collections.singleton(origin);
    }

    // Wake locks held while a started intent is handled, by the intent's "wakeLockId" extra.
    public static final android.util.SparseArray<android.os.PowerManager.WakeLock> wakeLocks = new android.util.SparseArray<>();

    // Done with the intent: releases the wake lock held for it, if any.
    public static void g(android.content.Intent intent) {
        int id = intent.getIntExtra("wakeLockId", 0);
        android.os.PowerManager.WakeLock lock;
        synchronized (wakeLocks) {
            lock = wakeLocks.get(id);
            wakeLocks.remove(id);
        }
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
