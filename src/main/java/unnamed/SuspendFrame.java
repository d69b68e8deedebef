package unnamed;

/** A suspended caller's frame, given to a call that may resume it later. */
public interface SuspendFrame {
}
