package unnamed;

import androidx.webkit.WebViewFeature;

import java.util.Collections;
import java.util.Set;

/** WebView feature checks, as androidx.webkit reports them for the installed WebView provider. */
public final class ye {
    public static boolean n(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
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
