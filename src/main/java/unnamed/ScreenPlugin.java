package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.Map;

/**
 * The screen channel's state: whether the screen is being recorded, and the listeners that keep it
 * current. Dart hears `recording` (true/false) when that changes, `captured` when a screenshot is
 * taken and `displays` when a display is added, removed or changed.
 */
public final class ScreenPlugin implements DisplayManager.DisplayListener {
    public final Activity activity;
    public final AppChannel channel;
    public final DisplayManager displayManager;
    public final DisplayManager.DisplayListener displayListener;
    public final Handler handler;
    public boolean recording;
    public ScreenRecordingCallback recordingCallback;
    public ScreenCaptureCallback captureCallback;
    public final DeviceFacts deviceFacts;

    public ScreenPlugin(Activity activity, AppChannel channel) {
        this.activity = activity;
        this.channel = channel;
        this.displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        this.displayListener = this;
        this.handler = new Handler(Looper.getMainLooper());
        this.deviceFacts = new DeviceFacts();
    }

    // A recording state reported by a callback; Dart is told only when it differs.
    public final void setRecording(boolean now) {
        if (now == recording) {
            return;
        }
        recording = now;
        channel.invokeMethod("recording", now, null);
    }

    // Dart asks captureState again for the displays that are on.
    @Override
    public void onDisplayAdded(int displayId) {
        channel.invokeMethod("displays", null, null);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        channel.invokeMethod("displays", null, null);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        channel.invokeMethod("displays", null, null);
    }

    /** Facts of the device's screen, read on the first getValue() and kept. */
    public final class DeviceFacts {
        private Map value;

        public synchronized Object getValue() {
            if (value == null) {
                Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                Display.Mode mode = display.getMode();
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // Physical pixels, so the facts do not depend on the current rotation.
                value = MapBuilder.build(new Entry("sdk", Build.VERSION.SDK_INT),
                        new Entry("widthPx", mode.getPhysicalWidth()),
                        new Entry("heightPx", mode.getPhysicalHeight()),
                        new Entry("density", (double) metrics.density),
                        new Entry("densityDpi", metrics.densityDpi),
                        new Entry("refreshRate", (double) display.getRefreshRate()),
                        // Recording is reported from API 35, screenshots from API 34.
                        new Entry("recordingDetection", Build.VERSION.SDK_INT >= 35),
                        new Entry("captureDetection", Build.VERSION.SDK_INT >= 34));
            }
            return value;
        }
    }
}
