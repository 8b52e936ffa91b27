/*
 * Holds one static check that rejects every ad request by always returning false.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzsp;
import com.google.android.gms.internal.ads.zzsq;

public abstract class AdPolicy {
    public static boolean isAdAllowed(zzsq first, zzsp second) {
        return false;
    }
}
