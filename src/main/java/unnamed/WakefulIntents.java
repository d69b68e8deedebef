package unnamed;

/** Started intents handled under a wake lock. */
public final class WakefulIntents {
    // Wake locks held while a started intent is handled, by the intent's "wakeLockId" extra.
    public static final android.util.SparseArray<android.os.PowerManager.WakeLock> wakeLocks = new android.util.SparseArray<>();

    // Done with the intent: releases the wake lock held for it, if any.
    public static void complete(android.content.Intent intent) {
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
