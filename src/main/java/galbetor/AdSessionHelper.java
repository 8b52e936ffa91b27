/*
 * Static session hooks for start, pause, end and events; every body is empty, so calls have no
 * effect.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzabo;
import com.google.android.gms.internal.ads.zzbu;

public abstract class AdSessionHelper {
    public static void onSessionStart(zzabo session) {}
    public static void onSessionPause(zzabo session) {}
    public static void onSessionEnd(zzabo session) {}
    public static void onSessionEvent(zzabo session, zzbu event) {}
}
