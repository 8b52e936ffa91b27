/*
 * Base for short-lived services. A start command carrying a key_id other than -1 puts the service
 * in the foreground with that id. It uses an empty notification below API 18, a small one from API
 * 18 up to API 24, and none from API 25 on. The service then stops itself in the same call.
 * Binding returns null, and onDestroy removes the foreground state together with its notification.
 */
package com.renrafen.lib.applive.service.abs;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.service.NotificationUtils;

/**
 * 内部service，此类作为所有inner服务的基类
 */


abstract public class AbsInnerService extends Service {

    final static String KEY_ID = "key_id";

    /**
     * -1 marks that no id was received; it is only overwritten with a value other than -1.
     */
    private int mId = -1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.hasExtra(KEY_ID) && intent.getIntExtra(KEY_ID, -1) != -1) {
            mId = intent.getIntExtra(KEY_ID, -1);
            addFront();
        }
        // stopSelf runs on every start, whether or not an id arrived, so the service never lingers
        // after one command.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private void addFront() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(mId, NotificationUtils.emptyNotification());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            startForeground(mId, NotificationUtils.smallNotification(AbsInnerService.this));
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();

    }
}
