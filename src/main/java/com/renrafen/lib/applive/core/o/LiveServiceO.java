package com.renrafen.lib.applive.core.o;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.service.NotificationUtils;
import com.renrafen.lib.applive.service.ServiceNotificationIdManager;

/**
 * The foreground service behind AppLiveManagerO's front notification: started as a foreground service, it shows the app's notification while
 * it runs; closeFrontNotification stops it.
 */
public class LiveServiceO extends Service {

    static void startService(Context context) {
        try {
            Intent intent = new Intent(context, LiveServiceO.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void stopService(Context context) {
        try {
            context.stopService(new Intent(context, LiveServiceO.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            int id = ServiceNotificationIdManager.getInstance().getServiceId(LiveServiceO.class.getName(), this);
            startForeground(id, NotificationUtils.frontNotification(this));
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
