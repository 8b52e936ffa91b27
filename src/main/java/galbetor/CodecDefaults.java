/*
 * Calling the empty init() loads the class, which runs its static read of h.a.b.
 */
package galbetor;

import com.applovin.exoplayer2.d.h;

public final class CodecDefaults {
    static {
        h.a defaultInstance = h.a.b;
    }

    public static void init() {
    }
}
