/*
 * Builds an ongoing, silent, minimum-priority notification whose tap opens the launcher activity.
 * buildKeepAliveNotification first registers the keepInMemoryId channel on every call. It then
 * builds the notification on that same channel id.
 */
package galbetor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.R;

/**
 * <p> contains helper functions for creating the keep-alive notification. </p>
 */
public abstract class KeepAliveNotifications {
	private static void createKeepAliveChannel(Context context) {
		// Minimum importance with lights, vibration, sound and badge all off keeps the channel
		// quiet. Registering the same id again does not create a second channel.
		NotificationChannelCompat channel = new NotificationChannelCompat.Builder("keepInMemoryId", NotificationManagerCompat.IMPORTANCE_MIN)
				.setLightsEnabled(false)
				.setVibrationEnabled(false)
				.setVibrationPattern(new long[0])
				.setSound(null, null)
				.setShowBadge(false)
				.setName("keepInMemoryChannel")
				.build();
		NotificationManagerCompat nm = NotificationManagerCompat.from(context);
		nm.createNotificationChannel(channel);
	}

	public static Notification buildKeepAliveNotification(Context context, boolean isFromLauncher) {
		createKeepAliveChannel(context);

		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.setComponent(new ComponentName(context.getPackageName(), LauncherUtils.getLauncherClassName()));
		// The extra is added only when isFromLauncher is true; otherwise the intent has no extras.
		if (isFromLauncher) {
			launchIntent.putExtra("isFromOurLauncher", true);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
		// replaces its extras, so the latest isFromLauncher value wins. FLAG_IMMUTABLE states the
		// mutability that newer Android versions require.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				0,
				launchIntent,
				PendingIntent.FLAG_IMMUTABLE
						| PendingIntent.FLAG_UPDATE_CURRENT
		);
		// The notification uses the channel id created above, and setOngoing keeps the user from
		// swiping it away.
		return new NotificationCompat.Builder(context, "keepInMemoryId")
				.setWhen(0)
				.setSmallIcon(R.drawable.stat_notify_apex)
				.setPriority(NotificationCompat.PRIORITY_MIN)
				.setTicker(context.getString(R.string.alive_notification_title))
				.setContentTitle(context.getString(R.string.alive_notification_title))
				.setOngoing(true)
				.setSilent(true)
				.setContentIntent(pendingIntent)
				.build();
	}
}
