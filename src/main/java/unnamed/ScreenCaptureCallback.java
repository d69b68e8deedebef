package unnamed;

import android.app.Activity;

/** Tells Dart `captured` when the user takes a screenshot of the activity. */
public final class ScreenCaptureCallback implements Activity.ScreenCaptureCallback {
    public final ScreenPlugin plugin;

    public ScreenCaptureCallback(ScreenPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onScreenCaptured() {
        plugin.channel.invokeMethod("captured", null, null);
    }
}
