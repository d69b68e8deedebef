/*
 * Tests for AudioDeviceCallbackDelegate, which passes device add and remove callbacks to the
 * target it was built with. With 2 the target is an AudioInputTracker, with 0 an
 * AudioRouteMonitor, and with 1 an EventDispatcher. The tests build device infos with
 * Robolectric's builder and check which inputs are tracked, when the communication device is
 * cleared, how the routed device is reset, and what event payload Dart would receive.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioDeviceCallbackDelegateTest {
    /**
     * The application's AudioManager, shared with the tracker so the test's communication device
     * is the one the tracker sees.
     */
    final AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);

    static AudioDeviceInfo device(int type, boolean source) {
        // The builder sets only the type, so the port's role is written by reflection below.
        AudioDeviceInfo info = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        // AudioPort roles: 1 source, 2 sink
        ReflectionHelpers.setField(ReflectionHelpers.getField(info, "mPort"), "mRole", source ? 1 : 2);
        return info;
    }

    @Test
    public void inputFilterAndScoRelease() {
        AudioInputTracker tracker = new AudioInputTracker(audioManager);
        AudioDeviceCallbackDelegate delegate = new AudioDeviceCallbackDelegate(2, tracker);
        AudioDeviceInfo mic = device(AudioDeviceInfo.TYPE_BUILTIN_MIC, true);
        AudioDeviceInfo sco = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, true);
        AudioDeviceInfo ble = device(AudioDeviceInfo.TYPE_BLE_HEADSET, true);
        // Eight entries go in and three stay: the mic (listed twice, kept once), SCO and BLE.
        // Telephony, remote submix, echo reference and the speaker sink are not kept.
        delegate.onAudioDevicesAdded(new AudioDeviceInfo[]{mic, sco, ble, mic,
                device(AudioDeviceInfo.TYPE_TELEPHONY, true), device(AudioDeviceInfo.TYPE_REMOTE_SUBMIX, true),
                device(AudioDeviceInfo.TYPE_ECHO_REFERENCE, true), device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, false)});
        assertEquals(3, tracker.inputDevices.size());

        AudioDeviceInfo route = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, false);
        // The shadow must offer the SCO sink as an available communication device before it can be
        // selected.
        shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
        shadowOf(audioManager).addAvailableCommunicationDevice(route, false);
        audioManager.setCommunicationDevice(route);
        // Removing the SCO input alone leaves the route in place.
        delegate.onAudioDevicesRemoved(new AudioDeviceInfo[]{sco});
        assertSame(route, audioManager.getCommunicationDevice());
        // With the BLE headset gone too, only the mic remains and the communication device is
        // cleared.
        delegate.onAudioDevicesRemoved(new AudioDeviceInfo[]{ble});
        assertEquals(1, tracker.inputDevices.size());
        assertNull(audioManager.getCommunicationDevice());
    }

    @Test
    public void routeCapabilitiesAndDeviceEvents() {
        List<Object> seen = new ArrayList<>();
        AudioRouteMonitor monitor = new AudioRouteMonitor(RuntimeEnvironment.getApplication(), null, seen::add);
        AudioDeviceInfo hdmi = device(AudioDeviceInfo.TYPE_HDMI, false);
        // Routed device is set by hand, so removing that same device clears it and reports once.
        monitor.routedDevice = hdmi;
        AudioDeviceCallbackDelegate routes = new AudioDeviceCallbackDelegate(0, monitor);
        routes.onAudioDevicesAdded(new AudioDeviceInfo[0]);
        routes.onAudioDevicesRemoved(new AudioDeviceInfo[]{hdmi});
        assertNull(monitor.routedDevice);
        assertEquals(1, seen.size());
        // After the change the capabilities show 2 as the maximum channel count.
        assertEquals(2, monitor.capabilities.maxChannelCount);

        seen.clear();
        // Through the dispatcher the event is named after the callback, and its payload is a list
        // of maps, one per device, each with a "type".
        new AudioDeviceCallbackDelegate(1, new EventDispatcher(null, (name, payload) -> { seen.add(name); seen.add(payload); }))
                .onAudioDevicesAdded(new AudioDeviceInfo[]{hdmi});
        assertEquals("onAudioDevicesAdded", seen.get(0));
        assertEquals(AudioDeviceInfo.TYPE_HDMI, ((Map) ((List) seen.get(1)).get(0)).get("type"));
    }
}
