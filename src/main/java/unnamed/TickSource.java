package unnamed;

/** The uptime clock of a WorkRunner (made with kind 10). */
public final class TickSource extends ClockSource {
    public TickSource(int kind) {
        super(kind);
    }
}
