/*
 * Process-wide holder that opens each launcher SharedPreferences file, and the
 * DefaultLauncherPrefs wrapper, on first request and caches it, so later callers share one
 * instance per file. General settings are not cached here; they are fetched from PrefsRegistry on
 * every call. initAll calls every getter except getSettingPrefs so those handles are opened ahead
 * of use.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;
import android.content.SharedPreferences;

import galbetor.LauncherPreferences;
import galbetor.PrefsRegistry;

public class LauncherPrefs {
    /**
     * Created once by getInstance; the context from that first call is kept for the life of the
     * process, and contexts passed later are ignored.
     */
    private static LauncherPrefs    sInstance = null;
    private Context                 context;
    private DefaultLauncherPrefs    defaultLauncherPrefs = null;
    private SharedPreferences       drawerGroupsPrefs = null;
    private SharedPreferences       viewIndexPrefs = null;
    private SharedPreferences       swipeActionsPrefs = null;
    private SharedPreferences       launcherPrefs = null;
    private SharedPreferences       settingPrefs = null;

    private LauncherPrefs(Context context) {
        this.context = context;
    }

    public static LauncherPrefs getInstance(Context context){
        // The outer test avoids locking once the instance exists; the inner test stops two threads
        // that both passed the first check from each constructing one.
        if (sInstance == null) {
            synchronized (LauncherPrefs.class) {
                if (sInstance == null) {
                    sInstance = new LauncherPrefs(context);
                }
            }
        }
        return sInstance;
    }

    public void initAll(){
        getDefaultLauncherPrefs();
        getLauncherPrefs();
        getGeneralPrefs();
        getDrawerGroupsPrefs();
        getSwipeActionsPrefs();
        getViewIndexPrefs();
    }

    public SharedPreferences getLauncherPrefs() {
        if (launcherPrefs == null) {
            // Opened on the first request and reused afterwards; MODE_PRIVATE limits the file to
            // this app.
            launcherPrefs = context.getSharedPreferences("com.android.launcher3.prefs", Context.MODE_PRIVATE);
        }
        return launcherPrefs;
    }

    public DefaultLauncherPrefs getDefaultLauncherPrefs(){
        if (defaultLauncherPrefs == null) {
            defaultLauncherPrefs = new DefaultLauncherPrefs(context);
        }
        return defaultLauncherPrefs;
    }

    public SharedPreferences getDrawerGroupsPrefs(){
        if (drawerGroupsPrefs == null) {
            drawerGroupsPrefs = context.getSharedPreferences("DrawerGroups", Context.MODE_PRIVATE);
        }
        return drawerGroupsPrefs;
    }

    /** The launcher settings (grid, workspace type, fonts...), shared with PrefsRegistry. */
    public LauncherPreferences getGeneralPrefs() {
        // Delegates to the PrefsRegistry singleton on every call, passing the context stored in
        // this holder.
        return PrefsRegistry.getInstance(context).getDataHelper();
    }

    public SharedPreferences getSettingPrefs() {
        if (settingPrefs == null) {
            settingPrefs = context.getSharedPreferences("sp_setting.sp", Context.MODE_PRIVATE);
        }
        return settingPrefs;
    }

    public SharedPreferences getSwipeActionsPrefs(){
        if (swipeActionsPrefs == null) {
            swipeActionsPrefs = context.getSharedPreferences("SwipeActions", Context.MODE_PRIVATE);
        }
        return swipeActionsPrefs;
    }

    public SharedPreferences getViewIndexPrefs(){
        if (viewIndexPrefs == null) {
            viewIndexPrefs = context.getSharedPreferences("ViewIndex", Context.MODE_PRIVATE);
        }
        return viewIndexPrefs;
    }
}
