/*
 * Static helpers over a zzcpo request. extractValue returns its zza_5 result, while applyRequest
 * and applySignals pass the second argument to zzb or zzc and return the same request as a zzcuy.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzcpo;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfaf;

public abstract class AdRequestHelper {
    public static Object extractValue(zzcpo request) {
        return request.zza_5();
    }

    public static zzcuy applyRequest(zzcpo request0, zzezj request1) {
        request0.zzb(request1);
        return request0;
    }

    public static zzcuy applySignals(zzcpo request, zzfaf signals) {
        request.zzc(signals);
        return request;
    }
}
