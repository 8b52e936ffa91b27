/*
 * Converts dp to pixels and issues process-wide numeric IDs from one shared atomic counter.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicLong;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UiUtils2 {
    private static final AtomicLong nextId = new AtomicLong(1L);

    public static int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10dp at density 2.625 gives 26.25, then 26.75, which the
        // cast makes 26.
        return (int) (dp * density + 0.5f);
    }

    public static long generateId() {
        AtomicLong counter = nextId;
        long guidance;
        long buildGuidance;
        // Retries when another thread moved the counter first; returns the value read before the
        // increment.
        do {
            guidance = counter.get();
            buildGuidance = guidance + 1;
            // Wraps to 1 instead of reaching Long.MAX_VALUE, so IDs cycle through 1 to
            // Long.MAX_VALUE - 1.
            if (buildGuidance > Long.MAX_VALUE - 1) {
                buildGuidance = 1;
            }
        } while (!counter.compareAndSet(guidance, buildGuidance));
        return guidance;
    }
}
