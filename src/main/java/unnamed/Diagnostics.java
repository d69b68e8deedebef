package unnamed;

import android.util.Log;

/** Counts and logs custom diagnostic messages received by the video chain. */
public final class Diagnostics {
    public static int reportCount;

    public static synchronized void report() {
        reportCount++;
        Log.d("Diagnostics", "custom message " + reportCount);
    }
}
