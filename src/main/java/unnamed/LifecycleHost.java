package unnamed;

/** Something with a lifecycle that camera sessions can follow. */
public interface LifecycleHost {
    StateRegistry getLifecycle();
}
