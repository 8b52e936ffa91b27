package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.compat.UserManagerCompat;
import com.android.launcher3.model.WidgetsModel;
import com.android.launcher3.notification.CleanNotificationUtils;
import com.android.launcher3.shortcuts.DeepShortcutManager;
import com.android.launcher3.util.MultiHashMap;
import com.android.launcher3.util.ViewOnDrawExecutor;

import galbetor.AppClickPreferences;
import galbetor.LaunchConfig;
import galbetor.LauncherShortcutInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The launcher's list of installed apps. It is loaded on the loader thread, kept current through
 * package changes and system broadcasts, and handed to the bound callbacks on the main thread.
 */
public class LauncherModel extends BroadcastReceiver
        implements LauncherAppsCompat.OnAppsChangedCallbackCompat {

    public static final boolean DEBUG_LOADERS = false;

    /** The side that shows the model: the launcher activity or a settings preview. */
    public interface Callbacks {
        void startBinding();

        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindAppsUpdated(ArrayList<AppInfo> apps);

        void bindAppInfosRemoved(ArrayList<AppInfo> apps);

        void finishBindingItems();

        boolean setLoadOnResume();

        // The desktop's binds; the launcher lays its pages out itself, the settings previews
        // take them.
        default void bindScreens(ArrayList<Long> orderedScreenIds) {
        }

        default void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons) {
        }

        default void bindAppWidget(LauncherAppWidgetInfo info) {
        }

        default void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        }

        default void bindDeepShortcutMap(MultiHashMap deepShortcutMap) {
        }

        default void bindRestoreItemsChange(HashSet updates) {
        }

        default void bindShortcutsChanged(ArrayList updated, ArrayList removed, UserHandleCompat user) {
        }

        default void bindWidgetsModel(WidgetsModel model) {
        }

        default void bindWidgetsRestored(ArrayList<LauncherAppWidgetInfo> widgets) {
        }

        default void bindWorkspaceComponentsRemoved(HashSet packageNames, HashSet components, UserHandleCompat user) {
        }

        default void clearPendingBinds() {
        }

        default int getCurrentWorkspaceScreen() {
            return 0;
        }

        default void notifyWidgetProvidersChanged() {
        }

        default void onPageBoundSynchronously(int page) {
        }

        default void updateShortcutInDatabaseComplete(Context context) {
        }

        default void executeOnNextDraw(ViewOnDrawExecutor executor) {
        }

        default void finishFirstPageBind(ViewOnDrawExecutor executor) {
        }
    }

    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    static {
        sWorkerThread.start();
    }

    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    private final LauncherAppState mApp;
    private final IconCache mIconCache;
    private final AppFilter mAppFilter;
    private final DeepShortcutManager mDeepShortcutManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();

    private WeakReference<Callbacks> mCallbacks;

    /** The apps as last loaded; only touched on the loader thread, copied out under mLock. */
    public final ArrayList<AppInfo> mBgAllAppsList = new ArrayList<>();
    private boolean mAllAppsLoaded;
    private int mAllAppsResets;
    private boolean mWorkspaceLoaded;

    LauncherModel(LauncherAppState app, IconCache iconCache, AppFilter appFilter,
            DeepShortcutManager deepShortcutManager) {
        mApp = app;
        mIconCache = iconCache;
        mAppFilter = appFilter;
        mDeepShortcutManager = deepShortcutManager;
    }

    public static Looper getWorkerLooper() {
        return sWorkerThread.getLooper();
    }

    /** Binds to these callbacks from now on; the previous ones get nothing more. */
    public void initialize(Callbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    public void resetLoadedState(boolean resetAllAppsLoaded, boolean resetWorkspaceLoaded) {
        synchronized (mLock) {
            if (resetAllAppsLoaded) {
                mAllAppsLoaded = false;
                mAllAppsResets++;
            }
            if (resetWorkspaceLoaded) {
                mWorkspaceLoaded = false;
            }
        }
    }

    /**
     * Loads what is not loaded yet and binds the model to the callbacks. When the callbacks cannot
     * take it now (setLoadOnResume answers true), they load it on their next resume instead.
     */
    public void startLoaderFromBackground() {
        Callbacks callbacks = getCallbacks();
        if (callbacks != null && !callbacks.setLoadOnResume()) {
            startLoader(0);
        }
    }

    /** Loads and binds; the page argument is the workspace page to bind first. */
    public void startLoader(int synchronousBindPage) {
        sWorker.post(() -> {
            boolean needsLoad;
            synchronized (mLock) {
                needsLoad = !mAllAppsLoaded;
            }
            if (needsLoad) {
                loadAllApps();
            }
            bindAllApps();
        });
    }

    /** A copy of the loaded apps; empty until the first load finished. */
    public ArrayList<AppInfo> getAllAppListData() {
        synchronized (mLock) {
            return new ArrayList<>(mBgAllAppsList);
        }
    }

    private Callbacks getCallbacks() {
        synchronized (mLock) {
            return mCallbacks == null ? null : mCallbacks.get();
        }
    }

    private void loadAllApps() {
        Context context = mApp.getContext();
        AppClickPreferences clicks = mApp.mAppClicks;
        final int resets;
        synchronized (mLock) {
            resets = mAllAppsResets;
        }
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (UserHandleCompat user : UserManagerCompat.getInstance(context).getUserProfiles()) {
            List<LauncherActivityInfo> infos = LauncherAppsCompat.getInstance(context)
                    .getActivityListNoAdd(null, user);
            for (LauncherActivityInfo info : infos) {
                ComponentName component = info.getComponentName();
                if (!mAppFilter.shouldShowApp(component)) {
                    continue;
                }
                AppInfo app = new AppInfo(component, info.getLabel(), user, info.getFirstInstallTime());
                app.iconBitmap = mIconCache.getIcon(app.intent, user);
                if (clicks != null) {
                    app.clicks = clicks.getIntPref(component.getPackageName());
                }
                apps.add(app);
            }
        }
        Collections.sort(apps, LauncherAppState.APP_NAME_COMPARATOR);
        synchronized (mLock) {
            mBgAllAppsList.clear();
            mBgAllAppsList.addAll(apps);
            mAllAppsLoaded = resets == mAllAppsResets;
        }
    }

    private void bindAllApps() {
        final ArrayList<AppInfo> apps = getAllAppListData();
        mMainHandler.post(() -> {
            Callbacks callbacks = getCallbacks();
            if (callbacks != null) {
                callbacks.startBinding();
                callbacks.bindAllApplications(apps);
                bindWorkspace(callbacks, apps);
                callbacks.finishBindingItems();
            }
        });
    }

    /**
     * The desktop as the launcher lays it out: the apps in order, page after page of the grid's
     * size, and the dock's phone, SMS and e-mail apps of the settings (the settings previews draw
     * them).
     */
    private void bindWorkspace(Callbacks callbacks, ArrayList<AppInfo> apps) {
        InvariantDeviceProfile inv = mApp.getInvariantDeviceProfile();
        int columns = Math.max(1, inv.numColumns);
        int rows = Math.max(1, inv.numRows);
        ArrayList<Long> screens = new ArrayList<>();
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            int cell = i % (columns * rows);
            long screen = i / (columns * rows);
            if (cell == 0) {
                screens.add(screen);
            }
            ShortcutInfo shortcut = new ShortcutInfo(apps.get(i));
            shortcut.container = -100L; // the desktop
            shortcut.screenId = screen;
            shortcut.cellX = cell % columns;
            shortcut.cellY = cell / columns;
            items.add(shortcut);
        }
        LaunchConfig config = mApp.getPreferenceCache();
        int x = 0;
        for (String flattened : new String[]{config.phoneApp, config.smsApp, config.emailApp}) {
            ComponentName component = flattened == null ? null : ComponentName.unflattenFromString(flattened);
            for (AppInfo app : apps) {
                if (component != null && component.equals(app.componentName) && x < inv.numHotseatIcons) {
                    ShortcutInfo shortcut = new ShortcutInfo(app);
                    shortcut.container = -101L; // the dock
                    shortcut.screenId = x;
                    shortcut.cellX = x++;
                    shortcut.cellY = 0;
                    items.add(shortcut);
                    break;
                }
            }
        }
        callbacks.bindScreens(screens);
        callbacks.bindItems(items, 0, items.size(), false);
    }

    /** Reloads the apps of every profile and binds them again. */
    private void reloadApps() {
        resetLoadedState(true, false);
        startLoader(0);
    }

    /** Drops the apps of these packages (for that user) from the list and tells the callbacks. */
    private void removePackages(final String[] packageNames, final UserHandleCompat user) {
        sWorker.post(() -> {
            final ArrayList<AppInfo> removed = new ArrayList<>();
            synchronized (mLock) {
                for (int i = mBgAllAppsList.size() - 1; i >= 0; i--) {
                    AppInfo app = mBgAllAppsList.get(i);
                    for (String packageName : packageNames) {
                        if (packageName.equals(app.componentName.getPackageName())
                                && (user == null || user.equals(app.user))) {
                            removed.add(mBgAllAppsList.remove(i));
                            break;
                        }
                    }
                }
            }
            for (String packageName : packageNames) {
                mIconCache.removeIconsForPackage(packageName);
            }
            if (!removed.isEmpty()) {
                mMainHandler.post(() -> {
                    Callbacks callbacks = getCallbacks();
                    if (callbacks != null) {
                        callbacks.bindAppInfosRemoved(removed);
                    }
                });
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_WALLPAPER_CHANGED.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            // Nothing of the app list depends on these.
            return;
        }
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            // Labels are in the old language.
            reloadApps();
        } else if (action != null && action.startsWith("android.intent.action.MANAGED_PROFILE_")) {
            // A work profile came, went, or was locked or unlocked: its apps change with it.
            UserManagerCompat.getInstance(context).enableAndResetCache();
            reloadApps();
        }
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandleCompat user) {
        removePackages(new String[]{packageName}, user);
        // The clean notification after an uninstall (CleanNotificationUtils: "entry point for each
        // uninstalled package"; it checks its switches itself).
        CleanNotificationUtils.onAppUninstall(packageName);
    }

    @Override
    public void onPackageAdded(String packageName, UserHandleCompat user) {
        reloadApps();
    }

    @Override
    public void onPackageChanged(String packageName, UserHandleCompat user) {
        mIconCache.removeIconsForPackage(packageName);
        reloadApps();
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandleCompat user, boolean replacing) {
        reloadApps();
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandleCompat user, boolean replacing) {
        if (!replacing) {
            removePackages(packageNames, user);
        }
    }

    @Override
    public void onPackagesSuspended(String[] packageNames, UserHandleCompat user) {
        reloadApps();
    }

    @Override
    public void onPackagesUnsuspended(String[] packageNames, UserHandleCompat user) {
        reloadApps();
    }

    @Override
    public void onShortcutsChanged(String packageName, List<LauncherShortcutInfo> shortcuts, UserHandleCompat user) {
        mDeepShortcutManager.onShortcutsChanged(packageName, shortcuts);
    }
}
