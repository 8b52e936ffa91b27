/*
 * Base foreground service that refuses binding and asks the system to recreate it after its
 * process is killed. When it is destroyed, it asks the AppLiveManager singleton to start the live
 * service again. Commands are sent to subclasses as an intent extra holding one of the bit-flag
 * codes below.
 */
package com.renrafen.lib.applive.core;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.service.abs.AbsFrontService;
import com.renrafen.lib.applive.util.LiveLog;

public abstract class AbsLiveService extends AbsFrontService {

    public static final String EXTRA_COMMAND = "extra_command";
    public static final String EXTRA_SERVICE = "extra_service";

    /**
     * Each command is its own bit (1, 2, 4, 8, 16), so no two codes collide.
     */
    public static final int COMMAND_ADD_SERVICE = 1;
    public static final int COMMAND_REMOVE_SERVICE = 1 << 1;
    public static final int COMMAND_CHECK_SERVICE = 1 << 2;
    public static final int COMMAND_OPEN_FRONT = 1 << 3;
    public static final int COMMAND_CLOSE_FRONT = 1 << 4;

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
        super.onStartCommand(intent, flags, startId);


        // START_STICKY makes the system recreate the service after its process is killed, passing
        // a null intent when no start is pending.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveLog.log("AbsLiveService", "onDestroy()");
        // The restart goes through the manager, so the subclass for the running version picks
        // which service comes back.
        AppLiveManager.getInstance().startLiveService();
    }
}
