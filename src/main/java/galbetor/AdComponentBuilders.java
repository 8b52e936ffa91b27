/*
 * Static helpers that call methods on a zzdgg builder: unwrapValue returns what zza_5 yields, and
 * the two apply helpers pass in a request or a config and hand back the same builder, typed as
 * zzcuy, so calls can be chained.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfaf;

public abstract class AdComponentBuilders {
    public static Object unwrapValue(zzdgg builder) {
        return builder.zza_5();
    }

    public static zzcuy applyRequest(zzdgg builder, zzezj request) {
        builder.zzb(request);
        return builder;
    }

    public static zzcuy applyConfig(zzdgg builder, zzfaf config) {
        builder.zzc(config);
        return builder;
    }
}
