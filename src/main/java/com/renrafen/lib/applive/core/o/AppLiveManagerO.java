/*
 * Implements the AppLiveManager contract by handing service registration, checker registration and
 * check requests to one KeepLiveManager, which onInit creates. onInit must therefore run before
 * any other override, or the field is still null. On versions below API 24 it also starts
 * LiveAlarmService. The front-notification switch adds or removes LiveServiceO in the watched list
 * and starts or stops it. Checking begins from onStartLiveService, and only in the main process.
 */
package com.renrafen.lib.applive.core.o;

import android.content.Context;
import android.os.Build;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.assist.LiveAlarmService;
import com.renrafen.lib.applive.core.KeepLiveManager;
import com.dorroto.sdk.amberadsdk.utils.ProcessUtil;

public class AppLiveManagerO extends AppLiveManager {

    //app检测
    private KeepLiveManager keepLiveManager;

    @Override
    protected void onInit(Context context) {
        keepLiveManager = new KeepLiveManager(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LiveAlarmService.startLiveAlarmService(context);
        }
    }

    @Override
    public AppLiveManager addService(String... serviceNames) {
        keepLiveManager.addService(serviceNames);
        return this;
    }

    @Override
    public AppLiveManager removeService(String... serviceNames) {
        keepLiveManager.removeService(serviceNames);
        return this;
    }

    @Override
    public AppLiveManager addCheckRunnable(Checker checkRunnable) {
        keepLiveManager.addCheckRunnable(checkRunnable);
        return this;
    }

    @Override
    public AppLiveManager removeCheckRunnable(Checker checkRunnable) {
        keepLiveManager.removeCheckRunnable(checkRunnable);
        return this;
    }

    @Override
    public void checkService() {
        keepLiveManager.sendCheckService();
    }

    @Override
    public void openFrontNotification() {
        // LiveServiceO is registered before it is started; closing reverses the order, removing it
        // from the watched set before stopping it.
        addService(LiveServiceO.class);
        LiveServiceO.startService(getApplicationContext());
    }

    @Override
    public void closeFrontNotification() {
        removeService(LiveServiceO.class);
        LiveServiceO.stopService(getApplicationContext());
    }

    @Override
    protected void onStartLiveService() {
        // Other processes of the app skip startCheck, so the check loop runs in the main process
        // alone.
        if (ProcessUtil.isMainProcess(getApplicationContext())) {
            keepLiveManager.startCheck();
        }
    }
}
