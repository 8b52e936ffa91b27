/*
 * Static helper that returns the element at an index of a zzhis by calling its zzf_3.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzhis;
import com.google.android.gms.internal.ads.zzhit;

public abstract class ProtoFieldReader {
    public static zzhit readElement(zzhis source, int index) {
        return source.zzf_3(index);
    }
}
