package unnamed;

import java.util.function.Consumer;

/** Receives WindowManager's screen recording state (1 = this app's window is being recorded). */
public final class ScreenRecordingCallback implements Consumer<Integer> {
    public final ScreenPlugin plugin;

    public ScreenRecordingCallback(ScreenPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void accept(Integer state) {
        plugin.setRecording(state == 1);
    }
}
