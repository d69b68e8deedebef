package unnamed;

import android.os.SystemClock;

/** A clock in milliseconds: kind 10 counts uptime, any other kind wall time. */
public class ClockSource {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }

    public long now() {
        return kind == 10 ? SystemClock.uptimeMillis() : System.currentTimeMillis();
    }
}
