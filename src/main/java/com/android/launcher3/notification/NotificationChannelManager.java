/*
 * Creates the notification channels the app posts to: a silent minimal-importance one, a default
 * one named after the app, and the high-importance cleanup channel that CleanNotificationUtils'
 * builders target. Each channel is created only when getNotificationChannel finds none, so an
 * existing channel is left as it is, including any changes the user made. Below API 26 there are
 * no channels and the method returns at once. A missing context or manager, or any exception, also
 * ends it quietly.
 */
package com.android.launcher3.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.renrafen.velrevel.base.model.utils.ContextHolder;
import com.ixrazo.launcher.R;

public class NotificationChannelManager {
    public static void createAndUpdateNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Context context = ContextHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        try {
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            if (notificationManager == null) {
                return;
            }
            if (notificationManager.getNotificationChannel("keepInMemoryId") == null) {
                NotificationChannel keepInMemoryChannel =
                        new NotificationChannel("keepInMemoryId",
                                "keepInMemoryChannel", NotificationManager.IMPORTANCE_MIN);
                keepInMemoryChannel.enableLights(false);
                keepInMemoryChannel.enableVibration(false);
                keepInMemoryChannel.setVibrationPattern(new long[]{});
                keepInMemoryChannel.setSound(null, null);
                // setAllowBubbles exists only from API 29, hence the extra version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    keepInMemoryChannel.setAllowBubbles(false);
                }

                notificationManager.createNotificationChannel(keepInMemoryChannel);
            }

            if (notificationManager.getNotificationChannel("AppLockService") == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel("AppLockService", context.getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_DEFAULT));
            }

            // This id must match the string CleanNotificationUtils passes to its builders. On API
            // 26 and up, a notification aimed at a channel that does not exist is not shown.
            if (notificationManager.getNotificationChannel("velrevelCleanNotifyId") == null) {
                String desc = context.getResources().getString(R.string.app_junk_clean_desc_first_open);
                NotificationChannel cleanChannel =
                        new NotificationChannel(
                                "velrevelCleanNotifyId", "velrevelCleanNotify", NotificationManager.IMPORTANCE_HIGH);
                // Sound, vibration and lights are all off, so the high importance does not bring
                // any audible or physical alert with it.
                cleanChannel.setDescription(desc);
                cleanChannel.setSound(null, null);
                cleanChannel.enableVibration(false);
                cleanChannel.enableLights(false);
                notificationManager.createNotificationChannel(cleanChannel);
            }

        } catch (Exception ignore) {

        }
    }
}
