/*
 * Static hooks that each take a zzqc audio sink, covering routing, position, format, configuration
 * and reset events. Every void hook has an empty body, so calling one changes no state and leaves
 * the sink untouched.
 */
package galbetor;

import android.media.AudioDeviceInfo;

import com.google.android.gms.internal.ads.zzdb;
import com.google.android.gms.internal.ads.zzox;
import com.google.android.gms.internal.ads.zzpg;
import com.google.android.gms.internal.ads.zzqc;
import com.google.android.gms.internal.ads.zzu;

public abstract class AudioSinkAdapter {
    public static void onRoutingChanged(zzqc sink, AudioDeviceInfo audioDeviceInfo) {
    }

    public static void onPositionUpdate(zzqc sink, int i, int i2) {
    }

    public static zzpg createSession(zzqc sink, zzu format) {
        throw null;
    }

    public static void onFormatChanged(zzqc sink, zzdb params) {
    }

    public static void onConfigured(zzqc sink, zzox config) {
    }

    public static void onReset(zzqc sink) {
    }
}
