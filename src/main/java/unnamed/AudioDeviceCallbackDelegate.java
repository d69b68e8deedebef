/*
 * Reacts to audio devices being added or removed, with kind choosing one of three targets. Kind 0
 * asks an AudioRouteMonitor to recompute its audio capabilities. Kind 1 turns each device into a
 * description and dispatches the list as a named event. Any other kind keeps AudioInputTracker's
 * set of usable input devices current, and on removal releases the bluetooth or communication
 * route once no bluetooth input remains. Target is cast by kind, so a kind paired with the wrong
 * target class throws ClassCastException at the first callback.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public final class AudioDeviceCallbackDelegate extends AudioDeviceCallback {
    /**
     * Matched exactly for 0 and 1; every other value takes the input-tracking branch in both
     * callbacks.
     */
    public final int kind;
    public final Object target;

    public AudioDeviceCallbackDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioRouteMonitor monitor = (AudioRouteMonitor) obj;
                // Recomputed on every addition, whatever devices arrived, from the monitor's
                // current context, attributes and routed device.
                monitor.onCapabilitiesChanged(AudioCapabilities.compute(monitor.context, monitor.attributes, monitor.routedDevice));
                return;
            case 1:
                // Presized to the array so each device yields one description in callback order;
                // an empty array still dispatches an empty list.
                ArrayList arrayList = new ArrayList(audioDeviceInfoArr.length);
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    arrayList.add(DeviceInfoConverter.describe(audioDeviceInfo));
                }
                ((EventDispatcher) obj).dispatch("onAudioDevicesAdded", arrayList);
                return;
            default:
                AbstractCollection inputDevices = ((AudioInputTracker) obj).inputDevices;
                Iterable asList = Arrays.asList(audioDeviceInfoArr);
                ArrayList addedInputs = new ArrayList();
                // Input devices other than telephony, remote submix and echo reference
                for (Object obj2 : asList) {
                    AudioDeviceInfo audioDeviceInfo2 = (AudioDeviceInfo) obj2;
                    if (audioDeviceInfo2.isSource() && audioDeviceInfo2.getType() != AudioDeviceInfo.TYPE_TELEPHONY && audioDeviceInfo2.getType() != AudioDeviceInfo.TYPE_REMOTE_SUBMIX && audioDeviceInfo2.getType() != AudioDeviceInfo.TYPE_ECHO_REFERENCE) {
                        addedInputs.add(obj2);
                    }
                }
                // Only filtered sources enter the collection, and the removal branch applies the
                // same filter, so additions and removals stay in step.
                inputDevices.addAll(addedInputs);
                return;
        }
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioRouteMonitor monitor = (AudioRouteMonitor) obj;
                // The routed device is cleared before recomputing, so compute never receives a
                // device the system has just removed.
                if (ArrayUtils.contains(audioDeviceInfoArr, monitor.routedDevice)) {
                    monitor.routedDevice = null;
                }
                monitor.onCapabilitiesChanged(AudioCapabilities.compute(monitor.context, monitor.attributes, monitor.routedDevice));
                return;
            case 1:
                ArrayList arrayList = new ArrayList(audioDeviceInfoArr.length);
                for (AudioDeviceInfo audioDeviceInfo2 : audioDeviceInfoArr) {
                    arrayList.add(DeviceInfoConverter.describe(audioDeviceInfo2));
                }
                ((EventDispatcher) obj).dispatch("onAudioDevicesRemoved", arrayList);
                return;
            default:
                AudioInputTracker tracker = (AudioInputTracker) obj;
                AudioManager audioManager = tracker.audioManager;
                HashSet inputDevices = tracker.inputDevices;
                Iterable asList = Arrays.asList(audioDeviceInfoArr);
                ArrayList removedInputs = new ArrayList();
                for (Object obj2 : asList) {
                    AudioDeviceInfo audioDeviceInfo3 = (AudioDeviceInfo) obj2;
                    if (audioDeviceInfo3.isSource() && audioDeviceInfo3.getType() != AudioDeviceInfo.TYPE_TELEPHONY && audioDeviceInfo3.getType() != AudioDeviceInfo.TYPE_REMOTE_SUBMIX && audioDeviceInfo3.getType() != AudioDeviceInfo.TYPE_ECHO_REFERENCE) {
                        removedInputs.add(obj2);
                    }
                }
                // The filter matches the one used on addition, so only devices that could have
                // been added are taken out.
                inputDevices.removeAll(CollectionUtils.toCollection(removedInputs));
                // Keep the SCO route while a bluetooth input is still present
                if (inputDevices == null || !inputDevices.isEmpty()) {
                    Iterator it = inputDevices.iterator();
                    while (it.hasNext()) {
                        if (AudioHelpers.isBluetoothType(((AudioDeviceInfo) it.next()).getType())) {
                            return;
                        }
                    }
                }
                // Reached when the set is empty or holds no bluetooth type, even when the removed
                // device was not bluetooth; e.g. unplugging a wired microphone with no bluetooth
                // input left still releases the route.
                if (audioManager.isBluetoothScoAvailableOffCall()) {
                    // Android 12 and later release the route with clearCommunicationDevice; older
                    // versions stop SCO, and only when it is on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        audioManager.clearCommunicationDevice();
                        return;
                    } else {
                        if (audioManager.isBluetoothScoOn()) {
                            audioManager.stopBluetoothSco();
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }
}
