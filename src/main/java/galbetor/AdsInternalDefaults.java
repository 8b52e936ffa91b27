/*
 * Holds one static method over two Google Mobile Ads internal types, zzan and zzal; its body is
 * empty.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzal;
import com.google.android.gms.internal.ads.zzan;

public abstract class AdsInternalDefaults {
    public static void applyConfig(final zzan first, final zzal second) {
    }
}
