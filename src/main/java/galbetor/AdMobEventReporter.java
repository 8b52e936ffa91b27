/*
 * Offers one static entry point that accepts a request, its response, two times and an int.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzyz;
import com.google.android.gms.internal.ads.zzzd;

public abstract class AdMobEventReporter {
    public static void reportEvent(zzyz request, zzzd response, long start, long end, int nativeReference) {
    }
}
