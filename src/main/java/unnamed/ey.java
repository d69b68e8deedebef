package unnamed;

/** A sample: its name (a), value (b), tag (c) and time in microseconds (d). */
public final class ey {
    public final String a;
    public final Object b;
    public final String c;
    public final long d;

    public ey(String a, Object b, String c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
