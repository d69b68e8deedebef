package unnamed;

/** A recorded sample: its value (a) under its key (b). */
public final class rt1 {
    public final Object a;
    public final String b;

    public rt1(Object a, String b) {
        this.a = a;
        this.b = b;
    }
}
