/*
 * Static pass-through that returns the device an AudioRouting is currently routed to.
 */
package galbetor;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

public abstract class AudioRoutingHelper {

    public static AudioDeviceInfo getRoutedDevice(AudioRouting routing) {
        return routing.getRoutedDevice();
    }
}
