// Stand-in for the Flutter engine's accessibility bridge (io.flutter.view.b in the shrunk engine),
// which cannot be had here. It takes hover events while touch exploration is on, as the engine's
// does.
package io.flutter.view;

import android.view.MotionEvent;

public class b {
    public boolean touchExplorationEnabled;

    // True when the event was taken for accessibility; ignorePlatformViews is not used here.
    public boolean f(MotionEvent event, boolean ignorePlatformViews) {
        if (!touchExplorationEnabled) {
            return false;
        }
        return true;
    }
}
