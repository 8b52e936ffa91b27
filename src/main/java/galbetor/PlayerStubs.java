/*
 * Provides three static methods that take a d instance, do nothing and return without reading
 * their arguments.
 */
package galbetor;

import com.applovin.exoplayer2.j.d;

public final class PlayerStubs {
    public static void prepare(final d $this$prepare) {
        // no-op stub
    }

    public static void setFlag(final d $this$setFlag, final boolean z) {
        // no-op stub
    }

    public static void release(final d $this$release) {
        // no-op stub
    }

}
