package com.renrafen.lib.applive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renrafen.lib.applive.core.kitkat.AppLiveManagerK;
import com.renrafen.lib.applive.core.lollipop.AppLiveManagerL;
import com.renrafen.lib.applive.core.o.AppLiveManagerO;

/**
 * Keep-alive manager of the applive classes: the SDK-specific managers (AppLiveManagerK/L/O)
 * extend it, and ServiceRunning asks it for a service launcher. Unless one is set through {@link #setInstance}, getInstance()
 * gives the manager of the running release (AppLiveManagerK below 5.0, AppLiveManagerL below 8.0,
 * else AppLiveManagerO), as LiveServiceL's check for its own manager expects.
 */
public class AppLiveManager {

    /** Runs a keep-alive check; KeepLiveManager takes these. */
    public interface Checker {
        void check(Context context);
    }

    /** Starts a service in a caller-chosen way; returns false to fall back to startService. */
    public interface ServiceLauncher {
        boolean onStartService(Intent intent);
    }

    private static volatile AppLiveManager sInstance;

    private Context applicationContext;
    private ServiceLauncher serviceLauncher;

    public static AppLiveManager getInstance() {
        if (sInstance == null) {
            synchronized (AppLiveManager.class) {
                if (sInstance == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        sInstance = new AppLiveManagerO();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        sInstance = new AppLiveManagerL();
                    } else {
                        sInstance = new AppLiveManagerK();
                    }
                }
            }
        }
        return sInstance;
    }

    public static void setInstance(AppLiveManager manager) {
        sInstance = manager;
    }

    public final AppLiveManager init(Context context) {
        applicationContext = context.getApplicationContext();
        onInit(applicationContext);
        return this;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public ServiceLauncher getServiceLauncher() {
        return serviceLauncher;
    }

    public AppLiveManager setServiceLauncher(ServiceLauncher launcher) {
        serviceLauncher = launcher;
        return this;
    }

    public final void startLiveService() {
        onStartLiveService();
    }

    /** Adds services by class; they are kept by name. */
    public AppLiveManager addService(Class<?>... serviceClasses) {
        return addService(names(serviceClasses));
    }

    public AppLiveManager removeService(Class<?>... serviceClasses) {
        return removeService(names(serviceClasses));
    }

    private static String[] names(Class<?>... serviceClasses) {
        String[] names = new String[serviceClasses.length];
        for (int i = 0; i < serviceClasses.length; i++) {
            names[i] = serviceClasses[i].getName();
        }
        return names;
    }

    public AppLiveManager addService(String... serviceNames) {
        return this;
    }

    public AppLiveManager removeService(String... serviceNames) {
        return this;
    }

    public AppLiveManager addCheckRunnable(Checker checker) {
        return this;
    }

    public AppLiveManager removeCheckRunnable(Checker checker) {
        return this;
    }

    public void checkService() {
    }

    public void openFrontNotification() {
    }

    public void closeFrontNotification() {
    }

    protected void onInit(Context context) {
    }

    protected void onStartLiveService() {
    }
}
