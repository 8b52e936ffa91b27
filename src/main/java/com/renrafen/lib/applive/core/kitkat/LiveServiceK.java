package com.renrafen.lib.applive.core.kitkat;

import android.content.Context;
import android.content.Intent;

import com.renrafen.lib.applive.core.AbsLiveService;
import com.renrafen.lib.applive.core.KeepLiveManager;
import com.renrafen.lib.applive.service.abs.AbsInnerService;
import com.renrafen.lib.applive.util.ServiceRunning;

/**
 * The keep-alive service of Android 4.4: AppLiveManagerK sends it commands (the AbsLiveService command bits with the service names), which it
 * carries out on the shared KeepLiveManager.
 */
public class LiveServiceK extends AbsLiveService {

    static void startService(Context context, int command, String[] serviceNames) {
        Intent intent = new Intent(context, LiveServiceK.class);
        intent.putExtra(EXTRA_COMMAND, command);
        if (serviceNames != null) {
            intent.putExtra(EXTRA_SERVICE, serviceNames);
        }
        ServiceRunning.startService(context, intent);
    }

    @Override
    public Class<? extends AbsInnerService> getInnerService() {
        return InnerService.class;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        KeepLiveManager keepLiveManager = AppLiveManagerK.getKeepLiveManager(getApplicationContext());
        if (intent != null) {
            int command = intent.getIntExtra(EXTRA_COMMAND, 0);
            String[] serviceNames = intent.getStringArrayExtra(EXTRA_SERVICE);
            if ((command & COMMAND_ADD_SERVICE) != 0) {
                keepLiveManager.addService(serviceNames);
            }
            if ((command & COMMAND_REMOVE_SERVICE) != 0) {
                keepLiveManager.removeService(serviceNames);
            }
            if ((command & COMMAND_CHECK_SERVICE) != 0) {
                keepLiveManager.sendCheckService();
            }
        }
        return result;
    }

    public static class InnerService extends AbsInnerService {

    }
}
