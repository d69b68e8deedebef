package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * kind 0 expects an AudioRouteMonitor, 1 an EventDispatcher, and any other value an
 * AudioInputTracker. target is cast to match, so a wrong type throws ClassCastException on the
 * first callback.
 */
public final class AudioDeviceCallbackDelegate extends AudioDeviceCallback {
    public final int kind;
    public final Object target;

    public AudioDeviceCallbackDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioRouteMonitor monitor = (AudioRouteMonitor) obj;
                // Capabilities are recomputed on every addition, whatever devices arrived.
                monitor.onCapabilitiesChanged(AudioCapabilities.compute((Context) monitor.context, (AudioAttributesInfo) monitor.attributes, (AudioDeviceInfo) monitor.routedDevice));
                return;
            case 1:
                // Each device is converted before dispatch, and an empty array still dispatches an
                // empty list.
                ArrayList arrayList = new ArrayList(audioDeviceInfoArr.length);
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    arrayList.add(DeviceInfoConverter.describe(audioDeviceInfo));
                }
                ((EventDispatcher) obj).dispatch("onAudioDevicesAdded", arrayList);
                return;
            default:
                AbstractCollection abstractCollection = ((AudioInputTracker) obj).inputDevices;
                Iterable asList = Arrays.asList(audioDeviceInfoArr);
                ArrayList arrayList2 = new ArrayList();
                // Input devices other than telephony, remote submix and echo reference
                for (Object obj2 : asList) {
                    AudioDeviceInfo audioDeviceInfo2 = (AudioDeviceInfo) obj2;
                    if (audioDeviceInfo2.isSource() && audioDeviceInfo2.getType() != 18 && audioDeviceInfo2.getType() != 25 && audioDeviceInfo2.getType() != 28) {
                        arrayList2.add(obj2);
                    }
                }
                // A device reported twice is added as one entry in the set.
                abstractCollection.addAll(arrayList2);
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
                // A removed routed device is cleared first, so the recomputation never uses a
                // device that is gone.
                if (ArrayUtils.contains(audioDeviceInfoArr, (AudioDeviceInfo) monitor.routedDevice)) {
                    monitor.routedDevice = null;
                }
                monitor.onCapabilitiesChanged(AudioCapabilities.compute((Context) monitor.context, (AudioAttributesInfo) monitor.attributes, (AudioDeviceInfo) monitor.routedDevice));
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
                HashSet hashSet = tracker.inputDevices;
                Iterable asList = Arrays.asList(audioDeviceInfoArr);
                ArrayList arrayList2 = new ArrayList();
                // This filter must match the one used on addition, or tracked devices would never
                // leave the set.
                for (Object obj2 : asList) {
                    AudioDeviceInfo audioDeviceInfo3 = (AudioDeviceInfo) obj2;
                    if (audioDeviceInfo3.isSource() && audioDeviceInfo3.getType() != 18 && audioDeviceInfo3.getType() != 25 && audioDeviceInfo3.getType() != 28) {
                        arrayList2.add(obj2);
                    }
                }
                hashSet.removeAll(CollectionUtils.toCollection(arrayList2));
                // Keep the SCO route while a bluetooth input is still present
                if (hashSet == null || !hashSet.isEmpty()) {
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        if (AudioHelpers.isBluetoothType(((AudioDeviceInfo) it.next()).getType())) {
                            return;
                        }
                    }
                }
                // With no bluetooth input left, including an empty set, the communication device
                // is cleared on API 31 and later. Older releases stop SCO only while it is on, and
                // nothing happens if SCO is unavailable off call.
                if (audioManager.isBluetoothScoAvailableOffCall()) {
                    if (Build.VERSION.SDK_INT >= 31) {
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
