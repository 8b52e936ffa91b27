/*
 * Declares a static seekTo that takes a player and a millisecond position and has an empty body.
 */
package galbetor;

public final class PlayerHelper {

    public static void seekTo(com.applovin.exoplayer2.k.v player, long currentTimeMs) {
    }
}
