/*
 * Kitkat-path manager that turns every service add, remove and check request into a start intent
 * for LiveServiceK, with a command code attached. Checker registration goes to one process-wide
 * KeepLiveManager that is created lazily. Both front-notification methods do nothing here. onInit
 * registers LiveHelpFrontService, and onStartLiveService starts LiveServiceK with command 0.
 */
package com.renrafen.lib.applive.core.kitkat;

import android.content.Context;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.core.AbsLiveService;
import com.renrafen.lib.applive.core.KeepLiveManager;

public class AppLiveManagerK extends AppLiveManager {

    /**
     * Volatile lets the double-checked locking below publish a fully built instance to other
     * threads.
     */
    private static volatile KeepLiveManager sKeepLiveManager;

    /**
     * 获取 KeepLiveManager
     */
    public static KeepLiveManager getKeepLiveManager(Context applicationContext) {
        if (sKeepLiveManager == null) {
            // The lock is LiveServiceK's class object, so any code synchronized on that class
            // contends with this one.
            synchronized (LiveServiceK.class) {
                if (sKeepLiveManager == null) {
                    // Keeping only the application context means the shared instance never holds
                    // an Activity. startCheck runs once, when the instance is first built.
                    sKeepLiveManager = new KeepLiveManager(applicationContext.getApplicationContext());
                    sKeepLiveManager.startCheck();
                }
            }
        }
        return sKeepLiveManager;
    }

    @Override
    public AppLiveManager addCheckRunnable(Checker checker) {
        getKeepLiveManager(getApplicationContext()).addCheckRunnable(checker);
        return this;
    }

    @Override
    public AppLiveManager addService(String... serviceClasses) {
        Context applicationContext = getApplicationContext();
        LiveServiceK.startService(applicationContext, AbsLiveService.COMMAND_ADD_SERVICE, serviceClasses);
        return this;
    }

    @Override
    public void checkService() {
        Context applicationContext = getApplicationContext();
        // A null service list, because a check works on the services already registered.
        LiveServiceK.startService(applicationContext, AbsLiveService.COMMAND_CHECK_SERVICE, null);
    }

    @Override
    public void closeFrontNotification() {
        //4.4 版本不要前台
    }

    @Override
    protected void onInit(Context context) {
        addService(LiveHelpFrontService.class);
    }

    @Override
    protected void onStartLiveService() {
        Context applicationContext = getApplicationContext();
        // Command 0 sets none of the COMMAND_ bits; the intent only starts LiveServiceK.
        LiveServiceK.startService(applicationContext, 0, null);
    }

    @Override
    public void openFrontNotification() {
        //4.4 版本不要前台
    }

    @Override
    public AppLiveManager removeCheckRunnable(Checker checker) {
        getKeepLiveManager(getApplicationContext()).removeCheckRunnable(checker);
        return this;
    }

    @Override
    public AppLiveManager removeService(String... serviceClasses) {
        Context applicationContext = getApplicationContext();
        LiveServiceK.startService(applicationContext, AbsLiveService.COMMAND_REMOVE_SERVICE, serviceClasses);
        return this;
    }


}
