/*
 * Lollipop-path manager that forwards service and checker registration, and check requests,
 * straight to its own KeepLiveManager. onStartLiveService starts LiveServiceL. onInit must run
 * before the other methods, because they all dereference keepLiveManager, which is null until
 * then. Both front-notification methods do nothing here.
 */
package com.renrafen.lib.applive.core.lollipop;

import android.content.Context;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.core.KeepLiveManager;

public class AppLiveManagerL extends AppLiveManager {

    private KeepLiveManager keepLiveManager;

    @Override
    protected void onInit(Context context) {
        // The context is passed as given, without converting it to the application context.
        keepLiveManager = new KeepLiveManager(context);
        addService(LiveServiceL.class);
    }

    /**
     * LiveServiceL calls this from onCreate to start checking, so checking begins with the service
     * rather than at init.
     */
    protected KeepLiveManager getKeepLiveManager() {
        return keepLiveManager;
    }

    @Override
    public AppLiveManager addService(String... serviceClasses) {
        keepLiveManager.addService(serviceClasses);
        return this;
    }

    @Override
    public AppLiveManager removeService(String... serviceClasses) {
        keepLiveManager.removeService(serviceClasses);
        return this;
    }

    @Override
    public AppLiveManager addCheckRunnable(Checker checker) {
        keepLiveManager.addCheckRunnable(checker);
        return this;
    }

    @Override
    public AppLiveManager removeCheckRunnable(Checker checker) {
        keepLiveManager.removeCheckRunnable(checker);
        return this;
    }

    @Override
    public void checkService() {
        keepLiveManager.sendCheckService();
    }

    @Override
    public void openFrontNotification() {
    }

    @Override
    public void closeFrontNotification() {
    }

    @Override
    protected void onStartLiveService() {
        Context context = getApplicationContext();
        LiveServiceL.startService(context);
    }
}
