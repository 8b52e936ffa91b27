package com.android.launcher3.shortcuts;

import android.content.Context;
import android.content.pm.LauncherApps;

import galbetor.LauncherShortcutInfo;

import java.util.List;

/**
 * The launcher's access to apps' deep shortcuts (Android 7.1+), with the last ones seen kept in a
 * cache.
 */
public class DeepShortcutManager {
    private final LauncherApps mLauncherApps;
    private final ShortcutCache mShortcutCache;

    public DeepShortcutManager(Context context, ShortcutCache shortcutCache) {
        mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        mShortcutCache = shortcutCache;
    }

    /** Called with a package's current shortcuts when they change. */
    public void onShortcutsChanged(String packageName, List<LauncherShortcutInfo> shortcuts) {
        mShortcutCache.updateShortcuts(packageName, shortcuts);
    }

    /** Whether this launcher may read shortcuts (it must be the default home app). */
    public boolean hasHostPermission() {
        try {
            return mLauncherApps != null && mLauncherApps.hasShortcutHostPermission();
        } catch (SecurityException | IllegalStateException e) {
            return false;
        }
    }
}
