package unnamed;

/** A session over a controller. */
public final class Session {
    public final Controller controller;

    public Session(Controller controller) {
        this.controller = controller;
    }
}
