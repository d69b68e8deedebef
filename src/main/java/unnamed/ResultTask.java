package unnamed;

/** Work that computes a value or throws (DispatchRunnable kind 14). */
public interface ResultTask {
    Object compute() throws Exception;
}
