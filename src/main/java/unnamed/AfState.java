/*
 * Auto-focus states: scanning, focused passively, or focus locked.
 */
package unnamed;

/** Auto-focus state. */
public enum AfState {
    SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED
}
