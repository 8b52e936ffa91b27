/*
 * getDefaultDescription always returns null whatever adapter and player it is given, so callers
 * get no default notification description.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerNotificationDescriptions {
   @Nullable
   public static CharSequence getDefaultDescription(PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
      return null;
   }
}
