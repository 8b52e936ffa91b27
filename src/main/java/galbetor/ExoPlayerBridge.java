/*
 * Exposes one static call that returns the result of c() on the given listener.
 */
package galbetor;

import com.applovin.exoplayer2.k.i;

public final class ExoPlayerBridge {
    public static i getPlayerHandle(com.applovin.exoplayer2.k.t.b mediaSourceEventListener) {
        return mediaSourceEventListener.c();
    }
}
