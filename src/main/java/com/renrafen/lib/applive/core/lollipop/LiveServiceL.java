/*
 * Foreground service for the Lollipop path. It pairs with the empty InnerService through
 * getInnerService and refuses binding. When created, it starts checking on the KeepLiveManager
 * held by the current AppLiveManagerL.
 */
package com.renrafen.lib.applive.core.lollipop;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.core.KeepLiveManager;
import com.renrafen.lib.applive.service.abs.AbsFrontService;
import com.renrafen.lib.applive.service.abs.AbsInnerService;

public class LiveServiceL extends AbsFrontService {

    @Override
    public Class<? extends AbsInnerService> getInnerService() {
        return InnerService.class;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    static void startService(Context context) {
        // Exceptions from startService are caught and printed, so the caller carries on. One
        // example is the IllegalStateException newer Android versions throw for background starts.
        try {
            Intent intent = new Intent(context, LiveServiceL.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppLiveManager appLiveManager = AppLiveManager.getInstance();
        // If the singleton is another manager variant, no check starts and the cast is never
        // attempted.
        if (appLiveManager instanceof AppLiveManagerL) {
            KeepLiveManager keepLiveManager = ((AppLiveManagerL) appLiveManager).getKeepLiveManager();
            keepLiveManager.startCheck();
        }
    }

    /**
     * The empty subclass gives getInnerService a concrete class to return.
     */
    public static class InnerService extends AbsInnerService {

    }

}
