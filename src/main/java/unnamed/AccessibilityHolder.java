package unnamed;

/** Holds the engine's accessibility bridge, null while accessibility is off. */
public final class AccessibilityHolder {
    public io.flutter.view.AccessibilityBridge accessibility;
}
