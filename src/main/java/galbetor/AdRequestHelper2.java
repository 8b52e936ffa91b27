/*
 * Static helpers that forward to a zzdhc object: one returns its zza_5 result, and two pass a
 * request or options to zzb or zzc and return that same object as zzcuy, so the calls can be
 * chained.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfaf;

public abstract class AdRequestHelper2 {

    public static Object getResult(zzdhc source) {
        return source.zza_5();
    }

    public static zzcuy applyRequest(zzdhc source, zzezj request) {
        source.zzb(request);
        return source;
    }

    public static zzcuy applyOptions(zzdhc source, zzfaf options) {
        source.zzc(options);
        return source;
    }
}
