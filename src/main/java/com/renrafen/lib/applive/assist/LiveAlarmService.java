package com.renrafen.lib.applive.assist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.core.KeepLiveManager;
import com.renrafen.lib.applive.util.ServiceRunning;

/**
 * Alarm-driven keep-alive check (AppLiveManagerO starts it below Android 7.0): each start asks the manager to check its services and sets an alarm that
 * starts this service again after {@link KeepLiveManager#CHECK_INTERVAL}.
 */
public class LiveAlarmService extends Service {

    public static void startLiveAlarmService(Context context) {
        ServiceRunning.startService(context, new Intent(context, LiveAlarmService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLiveManager.getInstance().checkService();
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                    new Intent(this, LiveAlarmService.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + KeepLiveManager.CHECK_INTERVAL, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
