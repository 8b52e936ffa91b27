/*
 * Handles the broadcast from the close button wired in CleanNotificationUtils. It logs the intent
 * and removes the cleanup notification with id 272.
 */
package com.android.launcher3.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import galbetor.LogUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("CleanNotify", "receive click :" + intent.toString());
        CleanNotificationUtils.cancelCleanNotification(context);
    }
}
