package unnamed;

/** Told when a task (wb2) completes. */
public interface dh1 {
    void t(wb2 task);
}
