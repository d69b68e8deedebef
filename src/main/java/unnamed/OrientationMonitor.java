/*
 * Maps device tilt readings to "portrait" or "landscape" and reports each change to the app
 * channel as a "turned" call. The last reported mode lives in the shared OrientationHolder, and
 * reports are sent only while system auto-rotate is on.
 */
package unnamed;

import android.provider.Settings;
import android.view.OrientationEventListener;

import com.lorvorix.russian.MainActivity;

public final class OrientationMonitor extends OrientationEventListener {
    public final MainActivity activity;
    public final OrientationHolder holder;

    public OrientationMonitor(MainActivity mainActivity, OrientationHolder orientationHolder) {
        super(mainActivity);
        this.activity = mainActivity;
        this.holder = orientationHolder;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            String mode;
            // Portrait covers 0–30, 150–210 and 330–359 degrees, landscape 60–120 and 240–300;
            // readings between those bands, such as 45, return early so a diagonal hold never
            // flips the mode.
            if (orientation >= 0 && orientation < 31 || 330 <= orientation && orientation < 360 || 150 <= orientation && orientation < 211) {
                mode = "portrait";
            } else {
                if ((60 > orientation || orientation >= 121) && (240 > orientation || orientation >= 301)) {
                    return;
                }
                mode = "landscape";
            }
            MainActivity mainActivity = this.activity;
            // Reads the auto-rotate setting with 0 as the default, so a missing setting counts as
            // off and nothing is reported.
            if (Settings.System.getInt(mainActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                OrientationHolder orientationHolder = this.holder;
                // The holder is updated even when no channel exists yet, so a change seen before
                // the channel is set is not sent later.
                if (!mode.equals(orientationHolder.current)) {
                    orientationHolder.current = mode;
                    AppChannel channel = mainActivity.channel;
                    if (channel != null) {
                        channel.invokeMethod("turned", mode, null);
                    }
                }
            }
        }
    }
}
