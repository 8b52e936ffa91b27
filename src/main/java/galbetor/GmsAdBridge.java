/*
 * Static pass-through that returns zzhij's zze_3 result for the given index.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzhij;
import com.google.android.gms.internal.ads.zzhit;

public abstract class GmsAdBridge {

    public static zzhit getAdAt(zzhij source, int index) {
        return source.zze_3(index);
    }
}
