/*
 * Holds one static player-parameter method, and its body is empty.
 */
package galbetor;

import com.applovin.exoplayer2.ar;

public final class PlayerUtils {

  public static void setPlayerParams(ar player,
      float speed, float volume) throws com.applovin.exoplayer2.p {
  }

}
