/*
 * Static hooks that take a player notification listener plus details of a posted or cancelled
 * notification. Both bodies are empty, so a call neither informs the listener nor changes any
 * state.
 */
package galbetor;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerNotificationKt {

    public static void notifyPosted(
            PlayerNotificationManager.NotificationListener listener,
            int notificationId, Notification notification, boolean ongoing) {

    }

    public static void notifyCancelled(
            PlayerNotificationManager.NotificationListener listener, int notificationId,
            boolean dismissedByUser) {
    }
}
