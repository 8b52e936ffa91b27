/*
 * Static hook that takes a zzeun target and a value, and has an empty body.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzeun;

public abstract class ZeunEventHelper {
    public static void consumeEvent(zzeun target, Object value) {
    }
}
