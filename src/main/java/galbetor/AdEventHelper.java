/*
 * Static callbacks for an ad event's start, failure and success; each body is empty, so a call has
 * no effect.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzpw;
import com.google.android.gms.internal.ads.zzpz;

public abstract class AdEventHelper {
    public static void onStarted(zzpz event) {
    }

    public static void onFailed(zzpz event, Exception exception) {
    }

    public static void onSucceeded(zzpz event, zzpw response) {
    }
}
