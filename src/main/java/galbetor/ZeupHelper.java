/*
 * Static helper declaring an int conversion for the ads library's zzeup type.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzeup;

public abstract class ZeupHelper {
    public static int toInt(zzeup value) {
        throw null;
    }
}
