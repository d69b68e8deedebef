package unnamed;

/** Static helpers of the carried library code. */
public final class LibraryHelpers {
    // A task already completed with the value.
    public static CompletionTask completedTask(Object value) {
        CompletionTask task = new CompletionTask();
        task.setResult(value);
        return task;
    }

    // True when the camera's debug logging is on.
    public static boolean isCameraDebugLogging() {
        return android.util.Log.isLoggable("CXCP", android.util.Log.DEBUG);
    }

    // Keeps timed data at its time.
    public static void keepTimed(long time, TimedData data, java.util.TreeMap<Long, TimedData> byTime) {
        synchronized (byTime) {
            byTime.put(time, data);
        }
    }

    // Drops timed data kept at its time.
    public static void dropTimed(long time, TimedData data, java.util.TreeMap<Long, TimedData> byTime) {
        synchronized (byTime) {
            byTime.remove(time, data);
        }
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
