package com.android.launcher3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The activities of the launcher process that are alive, oldest first. Registered with the
 * Application in LauncherApplication.onCreate.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private final Stack<Activity> mActivityStack = new Stack<>();

    public Stack<Activity> getActivityStack() {
        return mActivityStack;
    }

    /** The newest living activity of that class, or null. */
    public Activity getActivity(Class<? extends Activity> cls) {
        synchronized (mActivityStack) {
            for (int i = mActivityStack.size() - 1; i >= 0; i--) {
                Activity activity = mActivityStack.get(i);
                if (activity.getClass() == cls) {
                    return activity;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (mActivityStack) {
            mActivityStack.push(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mActivityStack) {
            mActivityStack.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
