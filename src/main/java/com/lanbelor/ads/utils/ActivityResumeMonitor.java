/*
 * Reports when the user comes back after clicking a full-screen ad, by watching activity resumes
 * across the whole application. setCallback arms the monitor with the clicked ad's tracker. The
 * next relevant resume calls reportClickReturn at most once and then disarms the monitor. register
 * must run before any resume can be seen, and it installs the lifecycle listener only on its first
 * call.
 */
package com.lanbelor.ads.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.analytics.AdEventTracker;

public class ActivityResumeMonitor {

    private static final ActivityResumeMonitor instance = new ActivityResumeMonitor();
    private volatile boolean started;
    private @Nullable AdEventTracker callback;
    /**
     * Set with each new callback and cleared when a report fires or the callback is dropped, which
     * limits reportClickReturn to one call per setCallback.
     */
    private volatile boolean pending;

    public static ActivityResumeMonitor getInstance() {
        return instance;
    }

    private ActivityResumeMonitor() {
    }

    public void register(Context context) {
        if (started) {
            return;
        }
        started = true;
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                if (callback == null) {
                    pending = false;
                    return;
                }
                // Local copy, so the checks below all use one tracker even if setCallback replaces
                // the field in the meantime.
                AdEventTracker cb = callback;
                // Only these platforms and ad types report a return from a click.
                int platformType = cb.getPlatform();
                boolean supported = platformType == 50002
                        || platformType == 50001
                        || platformType == 50003
                        || platformType == 50018;
                if (!supported) {
                    callback = null;
                    pending = false;
                    return;
                }
                int adType = cb.getAdType();
                boolean isFull = adType == 1
                        || adType == 2
                        || adType == 3
                        || adType == 4;
                if (!isFull) {
                    callback = null;
                    pending = false;
                    return;
                }

                // For ad types 3 and 4, resuming the exact ad activity itself counts as the return
                // and disarms the monitor.
                if ((adType == 3
                        || adType == 4)
                        && ActivityClassFilter.isAdActivity(activity)) {
                    if (pending) {
                        pending = false;
                        cb.reportClickReturn();
                    }
                    callback = null;
                    return;
                }

                // Other activities in the ad packages leave the monitor armed. For types 1 and 2
                // this includes the exact ad activities, since each of their names also matches a
                // prefix. Example: for type 1, an ad-package activity resumes and nothing happens;
                // then an app activity resumes and the report fires once.
                if (ActivityClassFilter.isAdPackageActivity(activity)) {
                    return;
                }

                if (pending) {
                    pending = false;
                    cb.reportClickReturn();
                }
                callback = null;
            }
        });
    }

    /**
     * Replaces any tracker that is still armed, without reporting for it.
     */
    public void setCallback(@NonNull AdEventTracker callback) {
        this.callback = callback;
        this.pending = true;
    }
}
