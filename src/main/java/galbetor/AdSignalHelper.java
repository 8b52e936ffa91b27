/*
 * Static helpers that each call one method on a zzdoq and return that same object, so calls can be
 * chained. Returning it as zzcuy compiles because zzdoq is assignable to zzcuy.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfaf;

public abstract class AdSignalHelper {

    public static Object resolve(zzdoq resolve) {
        return resolve.zza_5();
    }

    public static zzcuy withSignal(zzdoq $this$withSignal, zzezj signal) {
        $this$withSignal.zzb(signal);
        return $this$withSignal;
    }

    public static zzcuy withSpec(zzdoq $this$withSpec, zzfaf spec) {
        $this$withSpec.zzc(spec);
        return $this$withSpec;
    }
}
