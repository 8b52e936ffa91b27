/*
 * Lazily opens and caches the launcher's private SharedPreferences files and preference helper
 * objects, all bound to one context held by a single shared store. Each getter creates its object
 * on the first call and returns that same object afterwards. getManager and getSecondaryManager
 * check again inside synchronized(this), so concurrent first calls build only one object.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrazo.launcher.preference.ProcessPreference;

public class AppPreferenceStore {
    private static AppPreferenceStore instance;
    /**
     * Holds the application context when one exists, and falls back to the passed context when
     * getApplicationContext returns null.
     */
    private final Context appContext;
    private DefaultLauncherPrefs helper = null;
    /**
     * Volatile so the unlocked null check in getManager sees an object that was fully built under
     * the lock.
     */
    private volatile LauncherPreferences manager = null;
    private SharedPreferences drawerGroupsPrefs = null;
    private SharedPreferences viewIndexPrefs = null;
    private SharedPreferences swipeActionsPrefs = null;
    private SharedPreferences launcherPrefs = null;
    private volatile ProcessPreference secondaryManager = null;
    private SharedPreferences settingPrefs = null;

    private AppPreferenceStore(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.appContext = applicationContext;
    }

    /**
     * Only the context passed on the first call is used; later calls return the existing store and
     * ignore their argument.
     */
    public static AppPreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferenceStore.class) {
                if (instance == null) {
                    instance = new AppPreferenceStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the "ViewIndex" file in MODE_PRIVATE once and then reuses it; the other
     * SharedPreferences getters follow the same pattern with their own file names.
     */
    public SharedPreferences getViewIndexPrefs() {
        if (viewIndexPrefs == null) {
            viewIndexPrefs = appContext.getSharedPreferences("ViewIndex", Context.MODE_PRIVATE);
        }
        return viewIndexPrefs;
    }

    public SharedPreferences getLauncherPrefs() {
        if (launcherPrefs == null) {
            launcherPrefs = appContext.getSharedPreferences("com.android.launcher3.prefs", Context.MODE_PRIVATE);
        }
        return launcherPrefs;
    }

    public DefaultLauncherPrefs getHelper() {
        if (helper == null) {
            helper = new DefaultLauncherPrefs(appContext);
        }
        return helper;
    }

    public SharedPreferences getDrawerGroupsPrefs() {
        if (drawerGroupsPrefs == null) {
            drawerGroupsPrefs = appContext.getSharedPreferences("DrawerGroups", Context.MODE_PRIVATE);
        }
        return drawerGroupsPrefs;
    }

    public LauncherPreferences getManager() {
        if (manager == null) {
            synchronized (this) {
                if (manager == null) {
                    manager = new LauncherPreferences(appContext);
                }
            }
        }
        return manager;
    }

    public SharedPreferences getSettingPrefs() {
        if (settingPrefs == null) {
            settingPrefs = appContext.getSharedPreferences("sp_setting.sp", Context.MODE_PRIVATE);
        }
        return settingPrefs;
    }

    /**
     * Uses the same double-checked creation as getManager, on the same monitor of this store.
     */
    public ProcessPreference getSecondaryManager() {
        if (secondaryManager == null) {
            synchronized (this) {
                if (secondaryManager == null) {
                    secondaryManager = new ProcessPreference(appContext);
                }
            }
        }
        return secondaryManager;
    }

    public SharedPreferences getSwipeActionsPrefs() {
        if (swipeActionsPrefs == null) {
            swipeActionsPrefs = appContext.getSharedPreferences("SwipeActions", Context.MODE_PRIVATE);
        }
        return swipeActionsPrefs;
    }
}
