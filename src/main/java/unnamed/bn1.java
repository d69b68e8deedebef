package unnamed;

/** The transport initializer: schedules an upload for each context in the store (X) with Y. */
public final class bn1 {
    public final mj1 X;
    public final o5 Y;

    public bn1(mj1 X, o5 Y) {
        this.X = X;
        this.Y = Y;
    }
}
