/*
 * Builds a silent, ongoing, minimum-priority notification whose tap opens this app's launcher
 * activity, creating its channel first on every call.
 */
package galbetor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;

public class KeepAliveNotification {

    private static void createKeepAliveChannel(Context context) {
        // Channel "keepInMemoryId" has minimum importance with lights, vibration, sound and badge
        // off; its id must match the one the builder below uses.
        NotificationChannelCompat notificationChannelCompat =
                new NotificationChannelCompat.Builder("keepInMemoryId", NotificationManagerCompat.IMPORTANCE_MIN)
                        .setLightsEnabled(false)
                        .setVibrationEnabled(false)
                        .setVibrationPattern(new long[]{})
                        .setSound(null, null)
                        .setShowBadge(false)
                        .setName("keepInMemoryChannel")
                        .build();
        // Runs on each build; repeating it with the same id does not reset settings the user has
        // already changed on that channel.
        NotificationManagerCompat.from(context).createNotificationChannel(notificationChannelCompat);
    }

    public static Notification buildKeepAliveNotification(Context context, boolean isFromOurLauncher) {
        Notification notification;
        createKeepAliveChannel(context);
        Intent toLauncher = new Intent(Intent.ACTION_MAIN);
        // The target is the app's own package plus the class name LauncherHelper has cached, so a
        // tap opens that activity.
        toLauncher.setComponent(new ComponentName(context.getPackageName(), LauncherHelper.getCachedLauncherName()));
        if (isFromOurLauncher) {
            toLauncher.putExtra("isFromOurLauncher", true);
        }
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23, hence the version check; FLAG_UPDATE_CURRENT
            // makes a later build with request code 0 replace the extras, e.g. dropping an earlier
            // isFromOurLauncher.
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent toLauncherPending = PendingIntent.getActivity(context, 0, toLauncher, flag);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "keepInMemoryId")
                .setWhen(0)
                .setSmallIcon(R.drawable.stat_notify_apex)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setTicker(context.getString(R.string.alive_notification_title))
                .setContentTitle(context.getString(R.string.alive_notification_title))
                .setOngoing(true)
                .setSilent(true)
                .setContentIntent(toLauncherPending);
        notification = notificationBuilder.build();
        return notification;
    }

}
