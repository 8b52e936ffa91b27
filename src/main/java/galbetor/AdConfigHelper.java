/*
 * Static helpers over the ads types: isEnabled always returns true, applyConfig does nothing, and
 * getResponse always returns null.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzaj;
import com.google.android.gms.internal.ads.zzbe;
import com.google.android.gms.internal.ads.zzur;

public abstract class AdConfigHelper {
    public static boolean isEnabled(zzur zzur) {
        return true;
    }
    public static void applyConfig(zzur zzur, zzaj zzaj) {
    }

    public static zzbe getResponse(zzur zzur) {
        return null;
    }
}
