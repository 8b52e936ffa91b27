package com.renrafen.lib.applive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Notifications the keep-alive services (AbsInnerService, LiveServiceO) show while they run in the
 * foreground. The first two are for releases
 * below Android 7.1, which have no notification channels.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** A notification with nothing set (below Android 4.3 it stays hidden). */
    public static Notification emptyNotification() {
        return new Notification();
    }

    /** A notification with only the app's icon. */
    @SuppressWarnings("deprecation")
    public static Notification smallNotification(Context context) {
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .build();
    }

    private static final String FRONT_CHANNEL_ID = "app_live";

    /** The notification of the front service: the app's icon and name, on its own quiet channel from Android 8.0 on. */
    @SuppressWarnings("deprecation")
    public static Notification frontNotification(Context context) {
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(
                    new NotificationChannel(FRONT_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(context, FRONT_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setOngoing(true)
                .build();
    }
}
