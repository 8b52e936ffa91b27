/*
 * Holds the launcher's process-wide static state and startup sequence. init(LauncherAdHooks,
 * Application) stores the application context, debug flag and screen density, and it must run
 * before the other methods, because they read sContext. onCreate then registers the activity stack
 * for lifecycle callbacks and queues background work. It either loads icons and wires up search at
 * once, or leaves that to a background runnable. Search helpers turn the model's app list into
 * search entries, filter hidden apps and pick a web search engine from a stored preference, and
 * setupPreferences stores a default app component for each preference key.
 */
package com.android.launcher3;

import galbetor.AppDataFetcher;
import galbetor.LauncherInitRunnable;
import galbetor.LauncherInitTask;
import galbetor.LaunchConfig;
import galbetor.LauncherSearchFilter;
import galbetor.LogRegistry;
import galbetor.MessageLogger;
import galbetor.LauncherAdHooks;
import galbetor.PackageInfoHelper;
import galbetor.PrefsRegistry;
import galbetor.SearchEngineFactoryImpl;
import galbetor.StatisticsUtils;
import galbetor.TaskExecutors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.impl.apps.AppDataInfo;
import com.renrafen.lib.search.core.impl.apps.AppSearching;
import com.renrafen.lib.search.core.impl.contacts.ContactsSearching;
import com.renrafen.lib.search.core.impl.net.ISearchEngine;
import com.renrafen.lib.search.core.impl.net.NetSearching;
import com.renrafen.lib.search.core.impl.net.impl.BaiDuSearchEngine;
import com.renrafen.lib.search.core.impl.net.impl.BingSearchEngine;
import com.renrafen.lib.search.core.impl.net.impl.DuckDuckGoEngine;
import com.renrafen.lib.search.core.impl.net.impl.GoogleSearchEngine;
import com.renrafen.lib.search.core.impl.net.impl.StartPageSearchEngine;
import com.renrafen.lib.search.core.impl.net.impl.YahooSearchEngine;
import com.renrafen.lib.search.core.impl.net.impl.YandexSearchEngine;
import com.ixrazo.launcher.DensityUtils;
import com.ixrazo.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ThreadPoolExecutor;

public class LauncherApplication {

    /**
     * Set only by init(LauncherAdHooks, Application); every method that reads it relies on that
     * call having happened first.
     */
    private static Application sContext;
    private static boolean sDebugBuild;
    private static float sScreenDensity;

    public static AppIconLoader sAppIconLoader;

    /**
     * Maps a preference key to the app type code passed to CommonAppTypeParser; filled by
     * setupPreferences and read back by setDefaultApp.
     */
    public static final Map<String, Integer> mAppTypeMap = new HashMap<>();

    /**
     * Registered for activity lifecycle callbacks in onCreate, so it tracks the app's activities
     * only from that point on.
     */
    private static final ActivityStack sStack = new ActivityStack();
    /**
     * Caches the process name; empty means not yet resolved, so getProcessName tries again on each
     * call until it gets a non-empty name.
     */
    private static String mProcessName = "";

    public static void initPreferences() {
        setupPreferences();
    }

    public static ISearchEngine createSearchEngine(Context ctx) {
        return buildSearchEngine(ctx);
    }

    public static void initApp() {
        init();
    }

    public static List<AppDataInfo> getAppsSearchData() {
        return collectAppSearchData();
    }

    public static boolean isSearchExcluded(String componentName) {
        return checkSearchExcluded(componentName);
    }

    public static Context attachBaseContext(Context ctx) {
        // Records the saved locale first, then returns a context set to the current locale so that
        // resources load in that language.
        sDefaultLocale = DensityUtils.getSavedLocale(ctx);
        Context localizedContext = DensityUtils.createLocaleContext(ctx, DensityUtils.getLocale(ctx));
        DensityUtils.applyLocale(localizedContext);
        return localizedContext;
    }

    public static void finishSomeActivityWhenUpdateContext() {
        Stack<Activity> activityStack = sStack.getActivityStack();
        // Iterates a copy because the stack also receives lifecycle callbacks, which keeps the
        // loop independent of changes to it; only activities that report auto-lock enabled are
        // finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity instanceof BaseSuperActivity && ((BaseSuperActivity) activity).isAutoLockEnabled()) {
                activity.finish();
            }
        }
    }

    public static ActivityStack getActivityStack() {
        return sStack;
    }

    public static Application getAppContext() {
        return sContext;
    }

    private static LauncherAdHooks sLauncherConfig;

    public static LauncherAdHooks getLauncherConfig() {
        return sLauncherConfig;
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    @Nullable
    public static String getProcessName() {
        if (!TextUtils.isEmpty(mProcessName)) {
            return mProcessName;
        }
        // Android 9 and later expose the name directly; older releases fall back to reflection on
        // ActivityThread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mProcessName = Application.getProcessName();
            return mProcessName;
        }
        // On failure the name stays empty and is returned as it is, so isMainProcess sees no
        // match.
        try {
            mProcessName = (String) Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName")
                    .invoke(null);
        } catch (Exception e) {
        }
        return mProcessName;
    }

    public static float getScreenDensity() {
        return sScreenDensity;
    }

    /**
     * Called either directly from onCreate or later from the deferred background path; it needs
     * sContext to be set already.
     */
    private static void init() {
        sAppIconLoader = new AppIconLoader(sContext);
        sAppIconLoader.loadAll();
        initAboutSearch();
    }

    public static void init(LauncherAdHooks launcherConfig, Application appPlusContext) {
        sLauncherConfig = launcherConfig;
        sContext = appPlusContext;
        // A debug build is detected from the manifest's debuggable flag, and only a debug build
        // installs a MessageLogger.
        sDebugBuild = (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        StatisticsUtils.init(sContext);
        sScreenDensity = sContext.getResources().getDisplayMetrics().density;
        if (sDebugBuild) {
            LogRegistry.setLogger(new MessageLogger());
        }
        // The ready state is set only in the main process; other processes, such as the wallpaper
        // one, skip it.
        if (isMainProcess(appPlusContext)) {
            DensityUtils.setReady(DensityUtils.isReady(sContext));
        }
    }

    /**
     * Registers app, web and contact search with the shared SearchManager; app search gets its
     * data fetcher and hidden-app filter before it is added.
     */
    private static void initAboutSearch() {
        AppSearching appSearching = AppSearching.getInstance(sContext);
        appSearching.setSearchDataFetch(new AppDataFetcher());
        appSearching.setsAppsSearchFilter(new LauncherSearchFilter());
        SearchManager.getInstance(sContext).addSearching(appSearching);
        NetSearching netSearching = NetSearching.getInstance(sContext);
        netSearching.setSearchEngineFactory(new SearchEngineFactoryImpl());
        SearchManager.getInstance(sContext).addSearching(netSearching);
        SearchManager.getInstance(sContext).addSearching(ContactsSearching.getInstance(sContext));
        // Contact and web results are capped at three each; no cap is set here for app results.
        SearchManager.getInstance(sContext).setSearchMaxNumber(ContactsSearching.class, 3);
        SearchManager.getInstance(sContext).setSearchMaxNumber(NetSearching.class, 3);
    }

    public static boolean isDebugBuild() {
        return sDebugBuild;
    }

    /**
     * A null process name makes this false, because equals on the non-null package name returns
     * false for null.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName());
    }

    private static boolean sNeedReboot;

    public static boolean isNeedReboot() {
        return sNeedReboot;
    }

    public static boolean isWallpaperProcess() {
        String name = getProcessName();
        if (name == null) {
            return false;
        }
        // Matches the process named by the package plus ":parallax"; for example, package
        // com.example gives "com.example:parallax".
        return (sContext.getPackageName() + ":parallax").equals(name);
    }

    private static List<AppDataInfo> collectAppSearchData() {
        ArrayList<AppInfo> allAppListData = LauncherAppState.getInstance().getModel().getAllAppListData();
        IconCache iconCache = LauncherAppState.getInstance().getIconCache();
        List<AppDataInfo> appsSearchData = new ArrayList<>();
        for (AppInfo appInfo : allAppListData) {
            // Entries from this launcher's own package are skipped, so it never offers itself as a
            // search result.
            if (TextUtils.equals(appInfo.componentName.getPackageName(), sContext.getPackageName())) {
                continue;
            }
            AppDataInfo app = new AppDataInfo();
            app.setComponentName(appInfo.componentName);
            app.setLabel(appInfo.title.toString());
            // The icon bitmap is looked up by the item's intent and user and wrapped in a drawable
            // that uses this app's resources.
            app.setIcon(new BitmapDrawable(sContext.getResources(), iconCache.getIcon(appInfo.intent, appInfo.user)));
            app.setPackageName(appInfo.componentName.getPackageName());
            appsSearchData.add(app);
        }
        return appsSearchData;
    }

    private static boolean checkSearchExcluded(String componentName) {
        LaunchConfig preferenceCache = LauncherAppState.getInstance().getPreferenceCache();
        Set<String> mSearchFilter = preferenceCache.hiddenApps;
        // An app is excluded only when it is in the hidden set and hidden apps are not shown in
        // search; with that option on, nothing is excluded.
        return !preferenceCache.showHiddenAppsInSearch && mSearchFilter.contains(componentName);
    }

    private static ISearchEngine buildSearchEngine(Context context) {
        int searchEngineFlag = -1;
        // The stored name is first mapped to a flag; a name that matches no case leaves the flag
        // at -1.
        switch (PrefsRegistry.getInstance(LauncherApplication.getAppContext()).getDataHelper().getSearchEngine()) {
            case "GOOGLE":
                searchEngineFlag = 0;
                break;
            case "BAIDU":
                searchEngineFlag = 1;
                break;
            case "BING":
                searchEngineFlag = 2;
                break;
            case "YANDEX":
                searchEngineFlag = 3;
                break;
            case "DUCK_DUCK_GO":
                searchEngineFlag = 4;
                break;
            case "START_PAGE":
                searchEngineFlag = 5;
                break;
            case "YAHOO":
                searchEngineFlag = 6;
                break;
        }
        switch (searchEngineFlag) {
            case 0:
                return new GoogleSearchEngine(context);
            case 1:
                return new BaiDuSearchEngine(context);
            case 2:
                return new BingSearchEngine(context);
            case 3:
                return new YandexSearchEngine(context);
            case 4:
                return new DuckDuckGoEngine(context);
            case 5:
                return new StartPageSearchEngine(context);
            // Flag 6 ("YAHOO") and the unmatched -1 both land here, so any unrecognised preference
            // yields the same engine as "YAHOO".
            default:
                return new YahooSearchEngine(context);
        }
    }

    private static boolean sNeedReloadWorkspace;

    public static boolean needReload() {
        return sNeedReloadWorkspace;
    }

    /**
     * The workspace type is initialised before the wallpaper-process check, so this step runs in
     * every process; the rest runs only outside the wallpaper process.
     */
    public static void onCreate() {
        WorkspaceTypeManager.initLauncherWorkspaceType(LauncherApplication.getAppContext());

        if (isWallpaperProcess()) {
            return;
        }

        if (LauncherModel.DEBUG_LOADERS) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        sContext.registerActivityLifecycleCallbacks(sStack);

        ThreadPoolExecutor be = TaskExecutors.backgroundExecutor;
        be.execute(new LauncherInitTask());
        // When ready, icons load and search is wired on the calling thread; otherwise that work
        // goes to LauncherInitRunnable on the same background executor, queued after
        // LauncherInitTask.
        if (DensityUtils.isReady(sContext)) {
            init();
        } else {
            be.execute(new LauncherInitRunnable());
        }
    }

    public static void onTerminate() {
        LauncherAppState.getInstance().onTerminate();
    }

    private static void setDefaultApp(String key) {
        // Keys come from mAppTypeMap's own key set in setupPreferences, so the lookup finds a
        // value and the unboxing gets a non-null Integer.
        int type = mAppTypeMap.get(key);
        CommonAppTypeParser parser = new CommonAppTypeParser(0L, type, sContext);
        try {
            if (parser.findDefaultApp()) {
                ComponentName component = parser.parsedIntent.getComponent();
                // If the default app that was found has no explicit component, nothing is stored
                // for the key.
                if (component != null)
                    PrefsRegistry.getInstance(sContext).getDataHelper().getPrefs()
                            .edit()
                            .putString(key, component.flattenToString())
                            .apply();
            } else {
                Log.e("LauncherApplication", "No default app found: " + key);
            }
        } catch (Exception ex) {
            // Exceptions from the parser are printed and not rethrown, so one failing key does not
            // stop the loop over the remaining keys.
            ex.printStackTrace();
        }
    }

    public static void setNeedReboot(boolean needReboot) {
        sNeedReboot = needReboot;
    }

    public static void setReloadNeeded(boolean needReload) {
        sNeedReloadWorkspace = needReload;
    }

    private static void setupPreferences() {
        // App types: 1 = phone, 2 = SMS, 3 = e-mail
        mAppTypeMap.put(sContext.getString(R.string.pref_phone_app_key), 1);
        mAppTypeMap.put(sContext.getString(R.string.pref_sms_app_key), 2);
        mAppTypeMap.put(sContext.getString(R.string.pref_email_app_key), 3);
        // Example: the SMS key maps to 2, so setDefaultApp builds a parser of type 2 and, if a
        // default is found, saves its flattened component string under the SMS key.
        for (String key : mAppTypeMap.keySet()) {
            setDefaultApp(key);
        }
    }

    /**
     * Refreshes DensityUtils with the stored application context and initialises PackageInfoHelper
     * again with the same context.
     */
    public static void updateApplicationContext() {
        DensityUtils.refreshContext(sContext);
        PackageInfoHelper.getInstance().init(sContext);
    }

    /**
     * Set by attachBaseContext from the saved locale each time a base context is attached.
     */
    public static Locale sDefaultLocale;

    public static boolean sShouldSyncPreference;

    public static ItemInfo sEditingItemInfo;
    public static View sEditingItemView;

    public static boolean sIsSwipeActionStarted;
}
