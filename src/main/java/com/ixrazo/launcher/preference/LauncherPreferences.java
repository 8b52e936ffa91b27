/*
 * Process-wide holder that lazily opens and caches the launcher's preference files by name, plus a
 * DefaultLauncherPrefs wrapper. All of them come from the context given on the first getInstance
 * call. initAll forces most of them to open up front, and the launcher settings are fetched from
 * PrefsRegistry on each call instead of being cached.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;
import android.content.SharedPreferences;

import galbetor.PrefsRegistry;

public class LauncherPreferences {
    /**
     * volatile makes the double-checked locking in getInstance sound, because other threads then
     * see a fully built instance.
     */
    private static volatile LauncherPreferences instance;
    private DefaultLauncherPrefs defaultLauncherPrefs = null;
    private SharedPreferences drawerGroupsPrefs = null;
    private SharedPreferences viewIndexPrefs = null;
    private SharedPreferences swipeActionsPrefs = null;

    private SharedPreferences launcherPrefs = null;
    /**
     * This is kept for the life of the singleton, and contexts passed to later getInstance calls
     * are ignored.
     */
    private Context context;

    private SharedPreferences settingPrefs = null;

    private LauncherPreferences(Context context) {
        this.context = context;
    }

    public static LauncherPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (LauncherPreferences.class) {
                if (instance == null) {
                    instance = new LauncherPreferences(context);
                }
            }
        }
        return instance;
    }

    public void initAll() {
        // Each getter called here opens and caches its file. Its return value is discarded.
        getDefaultLauncherPrefs();
        getLauncherPrefs();
        getSettingsPreferences();
        getDrawerGroupsPrefs();
        getSwipePrefs();
        getViewIndexPrefs();
    }

    public SharedPreferences getLauncherPrefs() {
        // These lazy getters are not synchronized. A race can only assign the field twice, and
        // Android returns the same object per file name within a process.
        if (launcherPrefs == null) {
            launcherPrefs = this.context.getSharedPreferences("com.android.launcher3.prefs", Context.MODE_PRIVATE);
        }
        return launcherPrefs;
    }

    public DefaultLauncherPrefs getDefaultLauncherPrefs() {
        if (defaultLauncherPrefs == null) {
            defaultLauncherPrefs = new DefaultLauncherPrefs(context);
        }
        return defaultLauncherPrefs;
    }

    public SharedPreferences getDrawerGroupsPrefs() {
        if (drawerGroupsPrefs == null) {
            drawerGroupsPrefs = this.context.getSharedPreferences("DrawerGroups", Context.MODE_PRIVATE);
        }
        return drawerGroupsPrefs;
    }

    /** The launcher settings, shared with PrefsRegistry. */
    public galbetor.LauncherPreferences getSettingsPreferences() {
        return PrefsRegistry.getInstance(context).getDataHelper();
    }

    /**
     * initAll does not call this getter, so this file opens only on first use.
     */
    public SharedPreferences getSettingPrefs() {
        if (settingPrefs == null) {
            settingPrefs = this.context.getSharedPreferences("sp_setting.sp", Context.MODE_PRIVATE);
        }
        return settingPrefs;
    }

    public SharedPreferences getSwipePrefs() {
        if (swipeActionsPrefs == null) {
            swipeActionsPrefs = this.context.getSharedPreferences("SwipeActions", Context.MODE_PRIVATE);
        }
        return swipeActionsPrefs;
    }

    public SharedPreferences getViewIndexPrefs() {
        if (viewIndexPrefs == null) {
            viewIndexPrefs = this.context.getSharedPreferences("ViewIndex", Context.MODE_PRIVATE);
        }
        return viewIndexPrefs;
    }
}
