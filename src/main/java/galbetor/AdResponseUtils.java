/*
 * Two static helpers over zzacu: unwrap returns its argument unchanged, and emptyList ignores its
 * argument and returns zzgjz.zzi().
 */
package galbetor;

import com.google.android.gms.internal.ads.zzacu;
import com.google.android.gms.internal.ads.zzgjz;

import java.util.List;

public abstract class AdResponseUtils {

    public static zzacu unwrap(zzacu value) {
        return value;
    }

    public static List emptyList(final zzacu value) {
        return zzgjz.zzi();
    }
}
