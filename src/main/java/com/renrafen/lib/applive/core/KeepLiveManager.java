package com.renrafen.lib.applive.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.renrafen.lib.applive.AppLiveManager;
import com.renrafen.lib.applive.util.LiveLog;
import com.renrafen.lib.applive.util.ServiceRunning;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the added services running (for AppLiveManagerK/L/O): addService only records a service; each check starts every recorded service that is
 * not running in this process and runs the added checkers. startCheck runs a check now and then
 * every {@link #CHECK_INTERVAL} ms; sendCheckService runs one check now.
 */
public class KeepLiveManager {

    public static final long CHECK_INTERVAL = 60 * 1000L;

    private final Context context;
    private final Set<String> services = new CopyOnWriteArraySet<>();
    private final List<AppLiveManager.Checker> checkers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean checking;

    private final Runnable checkOnce = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    private final Runnable checkLoop = new Runnable() {
        @Override
        public void run() {
            check();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public KeepLiveManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addService(String... serviceNames) {
        if (serviceNames == null) {
            return;
        }
        for (String name : serviceNames) {
            if (name != null) {
                services.add(name);
            }
        }
    }

    public void removeService(String... serviceNames) {
        if (serviceNames == null) {
            return;
        }
        for (String name : serviceNames) {
            services.remove(name);
        }
    }

    public void addCheckRunnable(AppLiveManager.Checker checker) {
        if (checker != null && !checkers.contains(checker)) {
            checkers.add(checker);
        }
    }

    public void removeCheckRunnable(AppLiveManager.Checker checker) {
        checkers.remove(checker);
    }

    /** Starts the periodic check; a second call changes nothing. */
    public synchronized void startCheck() {
        if (checking) {
            return;
        }
        checking = true;
        handler.post(checkLoop);
    }

    public void sendCheckService() {
        handler.post(checkOnce);
    }

    private void check() {
        LiveLog.log("KeepLiveManager", "check", String.valueOf(services.size()));
        for (String name : services) {
            if (!ServiceRunning.isServiceRunning(context, name)) {
                Intent intent = new Intent();
                intent.setClassName(context, name);
                ServiceRunning.startService(context, intent);
            }
        }
        for (AppLiveManager.Checker checker : checkers) {
            try {
                checker.check(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
