package com.android.launcher3.compat;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.util.SparseArray;

/**
 * Follows the app installs in progress (package name and progress of each session) until onStop.
 */
public class PackageInstallerCompat {
    private static final Object sInstanceLock = new Object();
    private static PackageInstallerCompat sInstance;

    private final PackageInstaller mInstaller;
    private final SparseArray<String> mActiveSessions = new SparseArray<>();
    private final SparseArray<Float> mProgress = new SparseArray<>();

    private final PackageInstaller.SessionCallback mCallback = new PackageInstaller.SessionCallback() {
        @Override
        public void onCreated(int sessionId) {
            PackageInstaller.SessionInfo info = mInstaller.getSessionInfo(sessionId);
            if (info != null && info.getAppPackageName() != null) {
                mActiveSessions.put(sessionId, info.getAppPackageName());
                mProgress.put(sessionId, info.getProgress());
            }
        }

        @Override
        public void onBadgingChanged(int sessionId) {
        }

        @Override
        public void onActiveChanged(int sessionId, boolean active) {
        }

        @Override
        public void onProgressChanged(int sessionId, float progress) {
            if (mActiveSessions.get(sessionId) != null) {
                mProgress.put(sessionId, progress);
            }
        }

        @Override
        public void onFinished(int sessionId, boolean success) {
            mActiveSessions.remove(sessionId);
            mProgress.remove(sessionId);
        }
    };

    public static PackageInstallerCompat getInstance(Context context) {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new PackageInstallerCompat(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    private PackageInstallerCompat(Context context) {
        mInstaller = context.getPackageManager().getPackageInstaller();
        for (PackageInstaller.SessionInfo info : mInstaller.getAllSessions()) {
            if (info.getAppPackageName() != null) {
                mActiveSessions.put(info.getSessionId(), info.getAppPackageName());
                mProgress.put(info.getSessionId(), info.getProgress());
            }
        }
        mInstaller.registerSessionCallback(mCallback);
    }

    /** Stops following installs; the next getInstance starts again. */
    public void onStop() {
        mInstaller.unregisterSessionCallback(mCallback);
        synchronized (sInstanceLock) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
