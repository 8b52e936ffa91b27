/*
 * Holds the launcher's process-wide singleton, which builds the shared services (preferences,
 * click counts, device profile, icon cache, widget previews, shortcuts, app filter and the model)
 * and registers the model for app, profile, locale and wallpaper events. getInstance creates it
 * once, on the main thread; setLauncher or setModelCallBack then attach a launcher or callback to
 * the model, and onTerminate undoes the registrations. It also supplies sort comparators for app
 * lists and drawer items, chosen by a sort-order string. The custom-order comparators read the
 * static order string that setLauncher fills and onTerminate clears.
 */
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.ixrazo.launcher.LauncherConfig;
import com.ixrazo.launcher.R;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.PackageInstallerCompat;
import com.android.launcher3.compat.UserManagerCompat;
import com.android.launcher3.config.ProviderConfig;
import com.android.launcher3.dynamicui.ExtractionUtils;
import com.android.launcher3.folder.DrawerFolderInfo;
import com.android.launcher3.shortcuts.DeepShortcutManager;
import com.android.launcher3.shortcuts.ShortcutCache;
import com.android.launcher3.util.ConfigMonitor;

import galbetor.AppClickPreferences;
import galbetor.LaunchConfig;

import java.text.Collator;
import java.util.Comparator;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stores global information about this Launcher instance.
 */
public class LauncherAppState {

    public static final boolean PROFILE_STARTUP = ProviderConfig.IS_DOGFOOD_BUILD;

    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed instance
     * published by the main thread.
     */
    private static volatile LauncherAppState INSTANCE;
    private static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();

    /**
     * Shared by every custom-order comparator. Positions come from String.indexOf, so an item's
     * rank is the character offset of its key's first occurrence, or -1 when the key is absent.
     */
    public static String mCustomOrderedAppList = null;
    /**
     * Sorts by click count from high to low, with equal counts falling back to name order. For
     * example, a with 5 clicks and b with 3 returns -1, so a comes first.
     */
    public static final Comparator<AppInfo> APP_CLICKS_COMPARATOR =
            (a, b) -> (a.clicks < b.clicks) ? 1 : (a.clicks > b.clicks ? -1 : LauncherAppState.APP_NAME_COMPARATOR.compare(a, b));
    public static final Comparator<AppInfo> APP_INSTALL_TIME_DESC_COMPARATOR =
            (a, b) -> (a.firstInstallTime < b.firstInstallTime) ? 1 :
                    (a.firstInstallTime > b.firstInstallTime ? -1 : LauncherAppState.APP_NAME_COMPARATOR.compare(a, b));
    public static final Comparator<AppInfo> APP_INSTALL_TIME_ASC_COMPARATOR =
            (a, b) -> (a.firstInstallTime > b.firstInstallTime) ? 1 :
                    (a.firstInstallTime < b.firstInstallTime ? -1 : LauncherAppState.APP_NAME_COMPARATOR.compare(a, b));

    /**
     * Orders by where each app's name first appears in the custom order string. A name that is not
     * found gets -1 and so sorts ahead of every listed name.
     */
    public static final Comparator<AppInfo> APP_CUSTOM_COMPARATOR = (a, b) -> {
        int indexA = mCustomOrderedAppList.indexOf(a.getName());
        int indexB = mCustomOrderedAppList.indexOf(b.getName());
        return (indexA > indexB ? 1 : (indexA < indexB ? -1 : LauncherAppState.APP_NAME_COMPARATOR.compare(a, b)));
    };

    /**
     * Compares titles with a Collator for the default locale, fetched on each call so it follows
     * the current locale. Equal titles fall back to component name, so two distinct apps with the
     * same label still get a stable order.
     */
    public static final Comparator<AppInfo> APP_NAME_COMPARATOR = (a, b) -> {
        final Collator collator = Collator.getInstance();
        int result = collator.compare(a.title.toString(), b.title.toString());
        if (result == 0) {
            return a.componentName.compareTo(b.componentName);
        }
        return result;
    };

    // Comparator content indices: 0 title, 1 tie-break key, 2 custom order key, 3 install time, 4 clicks
    public static final Comparator<IComparatorInfo> DRAWER_NAME_COMPARATOR = (a, b) -> {
        // Index 1 is compared with String.compareTo only when the collated titles tie.
        int result = Collator.getInstance().compare(a.getComparatorContent(0), b.getComparatorContent(0));
        return result == 0 ? a.getComparatorContent(1).compareTo(b.getComparatorContent(1)) : result;
    };
    private static final Comparator<IComparatorInfo> DRAWER_INSTALL_TIME_ASC_COMPARATOR = (a, b) -> {
        // Install times are stored as strings, so index 3 must parse as a long or the sort throws
        // NumberFormatException.
        long t1 = Long.parseLong(a.getComparatorContent(3));
        long t2 = Long.parseLong(b.getComparatorContent(3));
        if (t1 > t2) {
            return 1;
        }
        if (t1 < t2) {
            return -1;
        }
        return DRAWER_NAME_COMPARATOR.compare(a, b);
    };
    private static final Comparator<IComparatorInfo> DRAWER_INSTALL_TIME_DESC_COMPARATOR = (a, b) -> {
        long t1 = Long.parseLong(a.getComparatorContent(3));
        long t2 = Long.parseLong(b.getComparatorContent(3));
        if (t1 < t2) {
            return 1;
        }
        if (t1 > t2) {
            return -1;
        }
        return DRAWER_NAME_COMPARATOR.compare(a, b);
    };
    private static final Comparator<IComparatorInfo> DRAWER_CLICKS_COMPARATOR = (a, b) -> {
        // Click counts come from index 4 as strings and must parse as an int. Higher counts sort
        // first, as in the AppInfo clicks comparator.
        int c1 = Integer.parseInt(a.getComparatorContent(4));
        int c2 = Integer.parseInt(b.getComparatorContent(4));
        if (c1 < c2) {
            return 1;
        }
        if (c1 > c2) {
            return -1;
        }
        return DRAWER_NAME_COMPARATOR.compare(a, b);
    };
    /**
     * Items whose key at index 2 is missing from the custom order string come first and are
     * ordered newest install first among themselves. Listed items follow by position, for example
     * indexA 4 and indexB 10 gives -1. Equal positions fall back to name order.
     */
    public static final Comparator<IComparatorInfo> DRAWER_CUSTOM_COMPARATOR = (a, b) -> {
        int indexA = mCustomOrderedAppList.indexOf(a.getComparatorContent(2));
        int indexB = mCustomOrderedAppList.indexOf(b.getComparatorContent(2));
        if (indexA == -1 && indexB != -1) {
            return -1;
        }
        if (indexA != -1 && indexB == -1) {
            return 1;
        }
        // Reaching here with indexA at -1 means indexB is -1 as well, since the mixed cases
        // already returned.
        if (indexA == -1) {
            return DRAWER_INSTALL_TIME_DESC_COMPARATOR.compare(a, b);
        }
        if (indexA > indexB) {
            return 1;
        } else if (indexA < indexB) {
            return -1;
        } else {
            return DRAWER_NAME_COMPARATOR.compare(a, b);
        }
    };
    /**
     * Mirrors the custom comparator for the unlisted items only: they go last and are ordered
     * oldest install first. Listed items keep the same ascending position order as in the
     * non-descending variant.
     */
    public static final Comparator<IComparatorInfo> DRAWER_CUSTOM_COMPARATOR_DESC = (a, b) -> {
        int indexA = mCustomOrderedAppList.indexOf(a.getComparatorContent(2));
        int indexB = mCustomOrderedAppList.indexOf(b.getComparatorContent(2));
        if (indexA == -1 && indexB != -1) {
            return 1;
        }
        if (indexA != -1 && indexB == -1) {
            return -1;
        }
        if (indexA == -1) {
            return DRAWER_INSTALL_TIME_ASC_COMPARATOR.compare(a, b);
        }
        if (indexA > indexB) {
            return 1;
        } else if (indexA < indexB) {
            return -1;
        } else {
            return DRAWER_NAME_COMPARATOR.compare(a, b);
        }
    };

    public static final Comparator<DrawerFolderInfo> DRAWER_FOLDER_COMPARATOR =
            (a, b) -> Collator.getInstance().compare(a.title.toString(), b.title.toString());

    private BroadcastReceiver mWallpaperChangedReceiver = null;
    private Context mContext;
    private final LaunchConfig mPreferenceCache;
    private final IconCache mIconCache;
    private InvariantDeviceProfile mInvariantDeviceProfile;
    private final WidgetPreviewLoader mWidgetCache;
    private final DeepShortcutManager mDeepShortcutManager;

    private final AppFilter mAppFilter;

    private ConfigMonitor mConfigMonitor;
    final LauncherModel mModel;
    public Launcher mLauncher;

    public AppClickPreferences mAppClicks;

    /**
     * Set to true when {@link Intent#ACTION_WALLPAPER_CHANGED} is broadcast;
     */
    private boolean mWallpaperChangedSinceLastCheck;

    /**
     * A null or unrecognised value, including "CUSTOM_DESC", falls back to name order, because the
     * equals checks are made on the constant strings and so cannot throw.
     */
    public static Comparator<AppInfo> getAppComparator(String sortOrder) {
        if ("INSTALL_DATE".equals(sortOrder))
            return APP_INSTALL_TIME_DESC_COMPARATOR;
        if ("INSTALL_DATE_ASC".equals(sortOrder))
            return APP_INSTALL_TIME_ASC_COMPARATOR;
        if ("MOSTLY_USED".equals(sortOrder))
            return APP_CLICKS_COMPARATOR;
        if ("CUSTOM".equals(sortOrder))
            return APP_CUSTOM_COMPARATOR;
        return APP_NAME_COMPARATOR;
    }

    /**
     * Unlike the AppInfo variant, this one also accepts "CUSTOM_DESC"; any other value, including
     * null, gives name order.
     */
    public static Comparator<IComparatorInfo> getDrawerComparator(String sortOrder) {
        if ("INSTALL_DATE_ASC".equals(sortOrder))
            return DRAWER_INSTALL_TIME_ASC_COMPARATOR;
        if ("INSTALL_DATE".equals(sortOrder))
            return DRAWER_INSTALL_TIME_DESC_COMPARATOR;
        if ("MOSTLY_USED".equals(sortOrder))
            return DRAWER_CLICKS_COMPARATOR;
        if ("CUSTOM".equals(sortOrder))
            return DRAWER_CUSTOM_COMPARATOR;
        if ("CUSTOM_DESC".equals(sortOrder))
            return DRAWER_CUSTOM_COMPARATOR_DESC;
        return DRAWER_NAME_COMPARATOR;
    }

    /**
     * Read once in the constructor, so later preference changes are not reflected until a new
     * instance exists.
     */
    public final boolean isShowAppDrawer;
    private final boolean forceFullScreen;

    /**
     * Double-checked creation under INSTANCE_LOCK. The constructor only ever runs on the main
     * thread; other threads hand creation to the main thread and wait for it.
     */
    public static LauncherAppState getInstance() {
        if (INSTANCE == null) {
            INSTANCE_LOCK.lock();
            if (INSTANCE == null) {
                // Only the main-thread branch runs the constructor, so a worker thread posts a
                // task that re-enters getInstance on the main looper and then blocks on its
                // result.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Create the instance on the main thread and wait for it
                    FutureTask<LauncherAppState> appStateFuture = new FutureTask<>(LauncherAppState::getInstance);
                    new Handler(Looper.getMainLooper()).post(appStateFuture);
                    // The lock must be released before waiting, because the posted task calls
                    // getInstance() again and would block on this lock forever.
                    INSTANCE_LOCK.unlock();
                    try {
                        return appStateFuture.get();
                    } catch (Exception e) {
                        // Restores the interrupt flag that get() cleared, so callers further up
                        // can still see the interruption.
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                        // Fall back to whatever instance is currently set
                        if (INSTANCE == null) {
                            throw new RuntimeException(e);
                        }
                    }
                    // If the wait fails or is interrupted, this returns the current INSTANCE
                    // when one is set.
                    return INSTANCE;
                } else {
                    INSTANCE = new LauncherAppState();
                }
            }
            // Only the main-thread path reaches this unlock; the worker path already released the
            // lock before waiting and returned above.
            INSTANCE_LOCK.unlock();
        }
        return INSTANCE;
    }

    /**
     * Never triggers creation; it returns null until some caller of getInstance has built the
     * instance.
     */
    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE;
    }

    /**
     * The order matters: the preference cache feeds the device profile, the device profile feeds
     * the icon cache, the icon cache feeds the widget loader, and the model needs the icon cache,
     * filter and shortcut manager before it is registered for callbacks and broadcasts.
     */
    private LauncherAppState() {
        mContext = LauncherApplication.getAppContext();

        mPreferenceCache = new LaunchConfig(mContext);
        mAppClicks = new AppClickPreferences(mContext);
        mInvariantDeviceProfile = DeviceProfileCreator.create(mContext, mPreferenceCache);
        mIconCache = new IconCache(mContext, mInvariantDeviceProfile);

        // The flag is cleared before wiping the icons, so the full icon purge happens once rather
        // than on every start.
        if (mPreferenceCache.prefs.isRemoveIconCacheV1()) {
            mPreferenceCache.prefs.clearIconCacheFlag();
            mIconCache.removeAllIcon();
        }

        mWidgetCache = new WidgetPreviewLoader(mContext, mIconCache);
        mDeepShortcutManager = new DeepShortcutManager(mContext, new ShortcutCache());

        mAppFilter = AppFilter.loadByName(mContext.getString(R.string.app_filter_class));

        mModel = new LauncherModel(this, mIconCache, mAppFilter, mDeepShortcutManager);
        LauncherAppsCompat.getInstance(mContext).addOnAppsChangedCallback(mModel);

        // Register intent receivers
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_ADDED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_REMOVED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_AVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNAVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNLOCKED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Before Nougat the wallpaper action is not part of the model's filter. Below KitKat a
        // separate receiver below only records the change in a flag.
        if (Utilities.ATLEAST_NOUGAT) {
            filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        }

        mContext.registerReceiver(mModel, filter);
        UserManagerCompat.getInstance(mContext).enableAndResetCache();

        if (!Utilities.ATLEAST_KITKAT) {
            // Register for changes to the wallpaper
            mWallpaperChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mWallpaperChangedSinceLastCheck = true;
                }
            };
            mContext.registerReceiver(mWallpaperChangedReceiver,
                    new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        }

        mConfigMonitor = new ConfigMonitor(mContext);
        mConfigMonitor.register();

        // Start the color extraction service if needed
        ExtractionUtils.startColorExtractionServiceIfNecessary(mContext);

        isShowAppDrawer = mPreferenceCache.prefs.isShowAppDrawer();
        // Full-screen is forced only when the workspace type is FullScreen and the app drawer is
        // hidden. FullScreen with the drawer shown gives false.
        forceFullScreen = WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen && !isShowAppDrawer;
    }

    /**
     * Reads and clears the flag, so after one wallpaper broadcast the first call returns true and
     * the next returns false.
     */
    public boolean hasWallpaperChangedSinceLastCheck() {
        boolean result = mWallpaperChangedSinceLastCheck;
        mWallpaperChangedSinceLastCheck = false;
        return result;
    }

    /**
     * Returns null when no client is available for the authority. getLocalContentProvider gives an
     * object only when the provider runs in this process, and the client is released right after
     * the provider object is taken from it.
     */
    public static LauncherProvider getLocalProvider(Context context) {
        LauncherProvider provider = null;
        ContentResolver resolver = context.getContentResolver();
        ContentProviderClient client = resolver.acquireContentProviderClient(
                LauncherConfig.getProviderAuthority());
        if (client != null) {
            provider = (LauncherProvider) client.getLocalContentProvider();
            client.release();
        }
        return provider;
    }

    public Context getContext() {
        return mContext;
    }

    public int getIconSize() {
        return getDeviceProfile().iconSizePx;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public DeepShortcutManager getShortcutManager() {
        return mDeepShortcutManager;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    /**
     * Picks the profile from the orientation in the current resources configuration, so the result
     * can change after rotation.
     */
    public DeviceProfile getDeviceProfile() {
        return isScreenLandscape() ?
                mInvariantDeviceProfile.landscapeProfile : mInvariantDeviceProfile.portraitProfile;
    }

    public DeviceProfile getDeviceProfile(boolean isLandscape) {
        return isLandscape ?
                mInvariantDeviceProfile.landscapeProfile : mInvariantDeviceProfile.portraitProfile;
    }

    public boolean isScreenLandscape() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public LaunchConfig getPreferenceCache() {
        return mPreferenceCache;
    }

    /**
     * Registers the launcher as the provider's change listener when the provider is local, then
     * initialises the model with it. The custom order string is refreshed from the launcher's
     * drawer groups only for a non-null launcher; with null it keeps its previous value.
     */
    LauncherModel setLauncher(Launcher launcher) {
        mLauncher = launcher;
        LauncherProvider provider = LauncherAppState.getLocalProvider(mContext);
        if (provider != null) {
            provider.setLauncherProviderChangeListener(launcher);
        }
        mModel.initialize(launcher);
        if (mLauncher != null) {
            mCustomOrderedAppList = mLauncher.mDrawerGroups.getGroupOrderApps();
        }
        return mModel;
    }

    /**
     * Attaches a callback to the model without touching the provider listener or the custom order
     * string.
     */
    public LauncherModel setModelCallBack(LauncherModel.Callbacks callback) {
        mModel.initialize(callback);
        return mModel;
    }

    /**
     * Resets the model's loaded state first, so that the loader started next reloads instead of
     * reusing what is already loaded.
     */
    public void reloadWorkspace() {
        mModel.resetLoadedState(false, true);
        mModel.startLoaderFromBackground();
    }

    /**
     * Clears the static custom order, so the custom comparators have no order string until
     * setLauncher sets it again.
     */
    public void onTerminate() {
        mCustomOrderedAppList = null;

        // The monitor and the wallpaper receiver are nulled after unregistering, so a repeated
        // call skips them.
        if (mConfigMonitor != null) {
            mConfigMonitor.unregister();
            mConfigMonitor = null;
        }

        if (mWallpaperChangedReceiver != null) {
            mContext.unregisterReceiver(mWallpaperChangedReceiver);
            mWallpaperChangedReceiver = null;
        }

        mContext.unregisterReceiver(mModel);
        mIconCache.unregisterReceiver();
        LauncherAppsCompat.getInstance(mContext).removeOnAppsChangedCallback(mModel);
        PackageInstallerCompat.getInstance(mContext).onStop();

        if (mPreferenceCache != null) {
            mPreferenceCache.unregisterListener();
        }
    }

    /**
     * Mutates the given drawable's bounds in place and returns the same object. With an icon size
     * of 48 px the bounds become (0, 0, 48, 48).
     */
    public Drawable resizeIconDrawable(Drawable icon) {
        int mIconSize = getDeviceProfile().iconSizePx;
        icon.setBounds(0, 0, mIconSize, mIconSize);
        return icon;
    }

    /**
     * Same as resizeIconDrawable, but it uses the hotseat icon size of the current orientation's
     * profile.
     */
    public Drawable resizeIconDrawableInDock(Drawable icon) {
        int mIconSize = getDeviceProfile().hotseatIconSizePx;
        icon.setBounds(0, 0, mIconSize, mIconSize);
        return icon;
    }

    public WidgetPreviewLoader getWidgetCache() {
        return mWidgetCache;
    }

    /**
     * Fixed at construction from the workspace type and the drawer preference.
     */
    public boolean isForceFullScreen() {
        return forceFullScreen;
    }
}
