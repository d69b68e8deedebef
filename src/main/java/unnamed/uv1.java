package unnamed;

/** Receives timed data. */
public interface uv1 {
    void f(long j, z71 data);
}
