package unnamed;

/** Static helpers of the carried library code. */
public final class e32 {
    // A task already completed with the value.
    public static wb2 s(Object value) {
        wb2 task = new wb2();
        task.setResult(value);
        return task;
    }

    // True when the camera's debug logging is on.
    public static boolean z() {
        return android.util.Log.isLoggable("CXCP", android.util.Log.DEBUG);
    }

    // Keeps timed data at its time.
    public static void g(long time, z71 data, java.util.TreeMap<Long, z71> byTime) {
        synchronized (byTime) {
            byTime.put(time, data);
        }
    }

    // Drops timed data kept at its time.
    public static void h(long time, z71 data, java.util.TreeMap<Long, z71> byTime) {
        synchronized (byTime) {
            byTime.remove(time, data);
        }
    }

    public static void N(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
