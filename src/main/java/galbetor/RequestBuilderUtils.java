/*
 * Static helpers around zzcnx. One returns the result of zza_5. The other two pass a config or
 * extras to zzb or zzc and return the same request typed as zzcuy.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzcnx;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfaf;

public abstract class RequestBuilderUtils {

    public static Object getResult(zzcnx request) {
        return request.zza_5();
    }

    public static zzcuy setConfig(zzcnx request, zzezj config) {
        request.zzb(config);
        return request;
    }

    public static zzcuy setExtras(zzcnx request, zzfaf extras) {
        request.zzc(extras);
        return request;
    }
}
