package com.renrafen.lib.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renrafen.lib.update.message.RecoverMessage;

/**
 * Tells the user about a recover offer; tapping opens RecoverActivity.
 */
final class RecoverNotification {
    private static final String CHANNEL_ID = "lib_recover";
    private static final int NOTIFICATION_ID = 0x5265;

    private RecoverNotification() {
    }

    static void showNotification(Context context, RecoverMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, RecoverActivity.class).putExtra("from_notification", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getInfo())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
