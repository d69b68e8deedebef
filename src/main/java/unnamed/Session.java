package unnamed;

/** A session over a controller. */
public final class Session {
    public Controller controller;
}
