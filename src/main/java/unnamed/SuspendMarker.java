/*
 * The one value a suspending call returns when it has paused.
 */
package unnamed;

public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
