// Stand-in for the Flutter engine's accessibility bridge, which cannot be had here. It takes
// hover events while touch exploration is on, as the engine's does.
package io.flutter.view;

import android.view.MotionEvent;

public class AccessibilityBridge {
    public boolean touchExplorationEnabled;

    // True when the event was taken for accessibility; ignorePlatformViews is not used here.
    public boolean onAccessibilityHoverEvent(MotionEvent event, boolean ignorePlatformViews) {
        if (!touchExplorationEnabled) {
            return false;
        }
        return true;
    }
}
