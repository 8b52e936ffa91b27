/*
 * Tests the low three bits of type as a mode: 4 always matches, 3 only when strict. prepare and
 * release do nothing.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzlm;
import com.google.android.gms.internal.ads.zzln;

public abstract class ExoCompat {
    public static void prepare(zzln owner, zzlm item) {
    }

    public static void release(zzln owner) {
    }

    public static boolean matchesMode(int type, boolean strictMode) {
        int mode = type & 7;

        if (mode == 4)
            return true;

        return strictMode && mode == 3;
    }

}
