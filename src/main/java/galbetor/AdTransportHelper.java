/*
 * Static wrappers around two zzaeb calls, each adding a trailing 0 argument. invokeAdTransport
 * also rethrows any Throwable unchecked, so its callers declare no checked exceptions.
 */
package galbetor;

import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzi;

public abstract class AdTransportHelper {
    public static int invokeAdTransport(zzaeb target, zzi source, int length, boolean flag) {
        try {
            return target.zzv(source, length, flag, 0);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only tells the compiler that the method ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    public static void sendAdMessage(zzaeb target, zzef data, int length) {
        target.zzw(data, length, 0);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
