/*
 * Static bridge that returns the slot zzhip's zze_3 gives for a key number.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzhip;
import com.google.android.gms.internal.ads.zzhit;

public abstract class AdPlacementHelper {
    public static zzhit getSlot(zzhip adData, int keyNumber) {
        return adData.zze_3(keyNumber);
    }


}
