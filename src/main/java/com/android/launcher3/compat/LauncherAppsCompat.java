package com.android.launcher3.compat;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

import galbetor.LauncherShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launchable activities of every user profile and the package changes of those profiles, over
 * the platform's LauncherApps service.
 */
public class LauncherAppsCompat {

    public interface OnAppsChangedCallbackCompat {
        void onPackageRemoved(String packageName, UserHandleCompat user);

        void onPackageAdded(String packageName, UserHandleCompat user);

        void onPackageChanged(String packageName, UserHandleCompat user);

        void onPackagesAvailable(String[] packageNames, UserHandleCompat user, boolean replacing);

        void onPackagesUnavailable(String[] packageNames, UserHandleCompat user, boolean replacing);

        void onPackagesSuspended(String[] packageNames, UserHandleCompat user);

        void onPackagesUnsuspended(String[] packageNames, UserHandleCompat user);

        void onShortcutsChanged(String packageName, List<LauncherShortcutInfo> shortcuts, UserHandleCompat user);
    }

    private static final Object sInstanceLock = new Object();
    private static LauncherAppsCompat sInstance;

    private final LauncherApps mLauncherApps;
    private final Map<OnAppsChangedCallbackCompat, WrappedCallback> mCallbacks = new HashMap<>();

    public static LauncherAppsCompat getInstance(Context context) {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new LauncherAppsCompat(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    private LauncherAppsCompat(Context context) {
        mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /**
     * The launcher activities of packageName (all packages when null) for that user; empty when
     * the service is missing or the user is locked.
     */
    public List<LauncherActivityInfo> getActivityListNoAdd(String packageName, UserHandleCompat user) {
        if (mLauncherApps == null) {
            return Collections.emptyList();
        }
        UserHandle handle = user == null ? Process.myUserHandle() : user.getUser();
        try {
            List<LauncherActivityInfo> list = mLauncherApps.getActivityList(packageName, handle);
            return list == null ? Collections.<LauncherActivityInfo>emptyList() : list;
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }

    public void addOnAppsChangedCallback(OnAppsChangedCallbackCompat callback) {
        if (mLauncherApps == null) {
            return;
        }
        WrappedCallback wrapped = new WrappedCallback(callback);
        synchronized (mCallbacks) {
            mCallbacks.put(callback, wrapped);
        }
        mLauncherApps.registerCallback(wrapped);
    }

    public void removeOnAppsChangedCallback(OnAppsChangedCallbackCompat callback) {
        WrappedCallback wrapped;
        synchronized (mCallbacks) {
            wrapped = mCallbacks.remove(callback);
        }
        if (wrapped != null && mLauncherApps != null) {
            mLauncherApps.unregisterCallback(wrapped);
        }
    }

    private static class WrappedCallback extends LauncherApps.Callback {
        private final OnAppsChangedCallbackCompat mCallback;

        WrappedCallback(OnAppsChangedCallbackCompat callback) {
            mCallback = callback;
        }

        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            mCallback.onPackageRemoved(packageName, UserHandleCompat.fromUser(user));
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            mCallback.onPackageAdded(packageName, UserHandleCompat.fromUser(user));
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            mCallback.onPackageChanged(packageName, UserHandleCompat.fromUser(user));
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            mCallback.onPackagesAvailable(packageNames, UserHandleCompat.fromUser(user), replacing);
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            mCallback.onPackagesUnavailable(packageNames, UserHandleCompat.fromUser(user), replacing);
        }

        @Override
        public void onPackagesSuspended(String[] packageNames, UserHandle user) {
            mCallback.onPackagesSuspended(packageNames, UserHandleCompat.fromUser(user));
        }

        @Override
        public void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
            mCallback.onPackagesUnsuspended(packageNames, UserHandleCompat.fromUser(user));
        }

        @Override
        public void onShortcutsChanged(String packageName, List<ShortcutInfo> shortcuts, UserHandle user) {
            List<LauncherShortcutInfo> wrapped = new ArrayList<>(shortcuts.size());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                for (ShortcutInfo info : shortcuts) {
                    wrapped.add(new LauncherShortcutInfo(info));
                }
            }
            mCallback.onShortcutsChanged(packageName, wrapped, UserHandleCompat.fromUser(user));
        }
    }
}
