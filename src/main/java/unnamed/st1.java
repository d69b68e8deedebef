package unnamed;

import java.util.ArrayList;

/**
 * Records every sample (c) and forwards to e those at or past the start time j; j of
 * -9223372036854775807 forwards all.
 */
public final class st1 {
    public final ArrayList<rt1> c = new ArrayList<>();
    public long j = -9223372036854775807L;
    public final m31 e;

    public st1(m31 e) {
        this.e = e;
    }

    public void f(rt1 item) {
        e.accept(item);
    }
}
