package com.renrafen.lib.applive.service;

import android.app.Notification;
import android.content.Context;

/**
 * Notifications the keep-alive services show while they run in the foreground (a gap of the first
 * commit; only the members AbsInnerService uses). Both are for releases below Android 7.1, which
 * have no notification channels.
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
}
