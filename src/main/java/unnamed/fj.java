package unnamed;

/** Auto-focus state. */
public enum fj {
    SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED
}
