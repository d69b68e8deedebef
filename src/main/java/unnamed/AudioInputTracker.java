package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.HashSet;

/** The input devices present, used to release the Bluetooth SCO route when its input goes. */
public final class AudioInputTracker {
    public final AudioManager audioManager;
    public final HashSet<AudioDeviceInfo> inputDevices = new HashSet<>();

    public AudioInputTracker(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
}
