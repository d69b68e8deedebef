package unnamed;

/**
 * A call that may suspend: it gives SuspendMarker.COROUTINE_SUSPENDED after saving its place in
 * the frame's label, and continues from there when the frame is resumed.
 */
public interface SuspendingOperation {
    Object execute(SuspendContinuation frame);
}
