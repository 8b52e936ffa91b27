/*
 * Two static notification helpers for a DeviceListener. Both bodies are empty, so every argument
 * is ignored and no listener is called.
 */
package galbetor;

import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.device.DeviceListener;

public final class DeviceEvents {

    public static void notifyDeviceInfoChanged(DeviceListener listener, DeviceInfo deviceInfo) {
    }

    public static void notifyDeviceVolumeChanged(
            DeviceListener listener, int volume, boolean muted) {
    }
}
