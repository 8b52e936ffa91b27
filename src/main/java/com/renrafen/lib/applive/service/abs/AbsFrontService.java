package com.renrafen.lib.applive.service.abs;

import android.app.Service;
import android.content.Intent;
import android.os.Build;

import com.renrafen.lib.applive.service.NotificationUtils;
import com.renrafen.lib.applive.service.ServiceNotificationIdManager;
import com.renrafen.lib.applive.util.LiveLog;

/**
 * Base of the keep-alive services (LiveServiceL, AbsLiveService and the kitkat/o services). Below Android 7.1 a started service goes
 * to the foreground under its own notification id and starts its inner service
 * ({@link #getInnerService()}) with the same id; the inner service takes that notification to the
 * foreground too and stops, which takes the notification away while this service keeps its
 * foreground rank. From 7.1 on the inner service does nothing, so neither does this step.
 */
public abstract class AbsFrontService extends Service {

    /** The inner service that shares this service's notification id; null for none. */
    public abstract Class<? extends AbsInnerService> getInnerService();

    @Override
    public void onCreate() {
        super.onCreate();
        LiveLog.log(getClass().getSimpleName(), "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < 25) {
            startFront();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startFront() {
        try {
            int id = ServiceNotificationIdManager.getInstance().getServiceId(getClass().getName(), this);
            if (Build.VERSION.SDK_INT < 18) {
                startForeground(id, NotificationUtils.emptyNotification());
            } else {
                startForeground(id, NotificationUtils.smallNotification(this));
            }
            Class<? extends AbsInnerService> innerService = getInnerService();
            if (innerService != null) {
                Intent intent = new Intent(this, innerService);
                intent.putExtra(AbsInnerService.KEY_ID, id);
                startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
