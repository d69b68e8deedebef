package unnamed;

/** Takes observers handed to it (DispatchRunnable kind 6). */
public interface Sink {
    void dispatch(Observer observer);
}
