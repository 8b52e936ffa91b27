/*
 * Static hooks for audio decoder and audio sink events, each taking a zzpv callback followed by
 * that event's data. Every method body is empty, so none of them passes anything to the callback,
 * returns a value or changes any state.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zzpv;
import com.google.android.gms.internal.ads.zzpw;
import com.google.android.gms.internal.ads.zzu;

/**
 * Holds only static members, so callers use it without an instance. Because each hook does
 * nothing, calls may come in any order and may be repeated.
 */
public abstract class AudioEventListeners {
    public static void onException(zzpv callback, Exception e) {
    }

    public static void onDecoderInit(zzpv callback, zzhr zzhrVar) {
    }

    public static void onDecoderInitialized(zzpv callback, String str, long j, long j2) {
    }

    public static void onInputFormatChanged(zzpv callback, zzu zzuVar, zzhs zzhsVar) {
    }

    public static void onDroppedFrames(zzpv callback, long j) {
    }

    public static void onDecoderReleased(zzpv callback, String str) {
    }

    public static void onAudioUnderrun(zzpv callback, int i, long j, long j2) {
    }

    public static void onDecoderDisabled(zzpv callback, zzhr zzhrVar) {
    }

    public static void onSkipSilenceChanged(zzpv callback, boolean z) {
    }

    public static void onAudioSinkError(zzpv callback, Exception e) {
    }

    public static void onAudioEnabled(zzpv callback, zzpw zzpwVar) {
    }

    public static void onAudioDisabled(zzpv callback, zzpw zzpwVar) {
    }

    public static void onAudioSessionId(zzpv callback, int i) {
    }
}
