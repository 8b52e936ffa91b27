/*
 * Static helpers on instances of f: isReleased returns false for any argument, and swapListeners
 * passes null to a on the new instance and to b on the old one.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.d.f;
import com.applovin.exoplayer2.d.g;

public final class PlayerHelper2 {

	public static boolean isReleased(f player) {
		return false;
	}

	public static void swapListeners(@Nullable f oldPlayer, @Nullable f newPlayer) {
		// The same instance, including both being null, does nothing.
		if (oldPlayer == newPlayer) {
			return;
		}
		if (newPlayer != null) {
			newPlayer.a((g.a) null);
		}
		if (oldPlayer != null) {
			oldPlayer.b(null);
		}
	}

}
