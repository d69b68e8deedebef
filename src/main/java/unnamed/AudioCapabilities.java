/*
 * Builds a snapshot of what the current audio output can play by querying AudioManager devices,
 * and compares snapshots by value so a route change can be detected. compute first picks which
 * devices to ask, then merges their encodings into a sorted set seeded with 16-bit PCM. It also
 * keeps the largest channel count seen, never below two.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.os.Build;

import java.util.Arrays;
import java.util.TreeSet;

/** The encodings (sorted) and the most channels the current audio route can play. */
public final class AudioCapabilities {
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * From the routed device if there is one, else from the devices the attributes route to (API
     * 33+), else from every output. 16-bit PCM in stereo is always possible.
     */
    public static AudioCapabilities compute(Context context, AudioAttributesInfo attributes, AudioDeviceInfo routedDevice) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        AudioDeviceInfo[] devices;
        // A routed device overrides the attributes and the full output list; only it is queried.
        if (routedDevice != null) {
            devices = new AudioDeviceInfo[]{routedDevice};
        } else if (Build.VERSION.SDK_INT >= 33 && attributes != null) {
            devices = audioManager.getAudioDevicesForAttributes(attributes.platformAttributes).toArray(new AudioDeviceInfo[0]);
        } else {
            devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        }
        TreeSet<Integer> encodings = new TreeSet<>();
        encodings.add(AudioFormat.ENCODING_PCM_16BIT);
        // Starts at two, so stereo is reported even when devices list fewer channels.
        int maxChannels = 2;
        for (AudioDeviceInfo device : devices) {
            // On API 31+ each profile gives channel masks, and the count is the number of set
            // bits; for example, a 5.1 mask has six bits, so six channels.
            if (Build.VERSION.SDK_INT >= 31) {
                for (AudioProfile profile : device.getAudioProfiles()) {
                    encodings.add(profile.getFormat());
                    for (int mask : profile.getChannelMasks()) {
                        maxChannels = Math.max(maxChannels, Integer.bitCount(mask));
                    }
                }
            } else {
                for (int encoding : device.getEncodings()) {
                    encodings.add(encoding);
                }
                for (int count : device.getChannelCounts()) {
                    maxChannels = Math.max(maxChannels, count);
                }
            }
        }
        // The TreeSet yields the encodings in ascending order, so equal sets give equal arrays for
        // equals.
        return new AudioCapabilities(CollectionUtils.toIntArray(encodings), maxChannels);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities other = (AudioCapabilities) obj;
        return maxChannelCount == other.maxChannelCount && Arrays.equals(encodings, other.encodings);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, the encodings' contents and the channel count, so equal
        // snapshots hash alike.
        return 31 * Arrays.hashCode(encodings) + maxChannelCount;
    }
}
