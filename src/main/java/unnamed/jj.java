package unnamed;

/** Image info carrying the camera's capture result for that frame. */
public final class jj implements xp0 {
    public final ij a;

    public jj(ij a) {
        this.a = a;
    }
}
