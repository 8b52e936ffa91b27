/*
 * Static helpers for rounded dp-to-pixel conversion and a wrapping id counter.
 */
package galbetor;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public abstract class DisplayUtils {
    private static final AtomicLong idGenerator = new AtomicLong(1);

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 rounds positive values to nearest; e.g. density 2.75 at 10 dp gives 27.5+0.5,
        // truncated to 28.
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    // Returns the current id and advances the counter, wrapping back to 1 before overflow.
    public static long nextId() {
        long v;
        long nv;
        do {
            v = idGenerator.get();
            nv = v + 1;
            if (nv > (Long.MAX_VALUE - 1)) {
                nv = 1;
            }
        } while (!idGenerator.compareAndSet(v, nv));
        return v;
    }
}
