package unnamed;

/** Static helpers of the carried library code. */
public final class e32 {
    // A task already completed with the value.
    public static wb2 s(Object value) {
        wb2 task = new wb2();
        task.setResult(value);
        return task;
    }
}
