/*
 * Holds the route's context, attributes and device, keeps the latest capabilities, and calls the
 * listener only when a new snapshot differs.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;

/** Keeps the capabilities of the current audio route and tells its listener when they change. */
public final class AudioRouteMonitor {
    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities capabilities);
    }

    public final Context context;
    public final Listener listener;
    public AudioAttributesInfo attributes;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilities capabilities;

    public AudioRouteMonitor(Context context, AudioAttributesInfo attributes, Listener listener) {
        this.context = context;
        this.attributes = attributes;
        this.listener = listener;
    }

    /**
     * The comparison is by value, so an identical recomputed snapshot causes no callback; the
     * first call always notifies because capabilities starts null and equals(null) is false.
     */
    public void onCapabilitiesChanged(AudioCapabilities capabilities) {
        if (!capabilities.equals(this.capabilities)) {
            this.capabilities = capabilities;
            listener.onAudioCapabilitiesChanged(capabilities);
        }
    }
}
