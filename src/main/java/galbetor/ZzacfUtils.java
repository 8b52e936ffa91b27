package galbetor;

import com.google.android.gms.internal.ads.zzacf;

/**
 * Its single static method takes a zzacf argument and has an empty body.
 */
public abstract class ZzacfUtils {
    public static void consume(zzacf signal) {
    }
}
