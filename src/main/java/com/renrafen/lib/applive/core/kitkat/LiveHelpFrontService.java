package com.renrafen.lib.applive.core.kitkat;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renrafen.lib.applive.service.abs.AbsFrontService;
import com.renrafen.lib.applive.service.abs.AbsInnerService;

/**
 * The second keep-alive service of Android 4.4 (AppLiveManagerK adds it to the kept services): a front service with its own inner service.
 */
public class LiveHelpFrontService extends AbsFrontService {

    @Override
    public Class<? extends AbsInnerService> getInnerService() {
        return InnerService.class;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class InnerService extends AbsInnerService {

    }
}
