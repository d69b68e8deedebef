package unnamed;

import java.util.Objects;

/** A transport context as stored: backend name (a) and priority (b). */
public final class hc {
    public final String a;
    public final int b;

    public hc(String a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof hc && ((hc) obj).a.equals(a) && ((hc) obj).b == b;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
