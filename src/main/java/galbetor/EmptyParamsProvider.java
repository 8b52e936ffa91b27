/*
 * Supplies a static hook that ignores its zzga argument and always returns Collections.emptyMap(),
 * an immutable empty map.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzga;

import java.util.Collections;
import java.util.Map;

public abstract class EmptyParamsProvider {
    public static Map setPrivacyParams(zzga params) {
        return Collections.emptyMap();
    }
}
