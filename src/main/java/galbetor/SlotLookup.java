/*
 * Returns the slot at the given position by delegating to zze_3 on the given object.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzhik;
import com.google.android.gms.internal.ads.zzhit;

public abstract class SlotLookup {
    public static zzhit getSlot(zzhik zzhik, int position) {
        return zzhik.zze_3(position);
    }
}
