/*
 * Caches the launcher's settings in public fields so other launcher code can read them directly,
 * and keeps many of those fields current by listening for preference changes. The constructor
 * loads every value once, turning percentage settings into fractions and choosing grid sizes by
 * the current orientation, then sets two global feature flags and registers itself as a listener.
 * onSharedPreferenceChanged refreshes the field that matches the changed key and, once a launcher
 * has been attached with setLauncher, pushes some values into the live workspace, dock, drawer or
 * notifier. A fixed set of layout keys is also counted in a separate store so that repeated
 * changes request a restart. Call unregister when the instance is discarded, because the
 * constructor registers it.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.ixrazo.launcher.R;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.config.FeatureFlags;

import java.util.Set;

/**
 * Holds the launcher's preference values.
 * <p>
 * This class listens for preference changes and updates itself (and parts of the launcher UI)
 * as needed.</p>
 */
public class LauncherPreferenceSync implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Preference manager taken from the AppPreferenceStore singleton through the application
     * context; the listener reads fresh values from it instead of from the SharedPreferences
     * passed to the callback.
     */
    public final LauncherPrefs2 prefs;
    /**
     * Context given to the constructor; the listener uses it to resolve the custom screen key and
     * reach the restart counter store, and unregister uses it to find the same manager it
     * registered with.
     */
    private final Context appContext;
    /**
     * Stays null until setLauncher is called; while it is null the listener only handles the
     * custom screen key and the hidden apps key, and ignores every other change.
     */
    private Launcher launcher;
    public int pageCount;
    /**
     * The initial value here is always replaced in the constructor by the stored preference.
     */
    public boolean searchBarVisible = false;
    public boolean hideNotificationBar = false;
    /**
     * Not read from preferences; the constructor turns it into the icon normalization feature
     * flag, so while it is true normalization is not disabled.
     */
    public boolean iconNormalization = true;
    public boolean allAppsPullUp = true;
    public boolean drawerCloseOnLaunch = false;
    public boolean showPageIndicator;
    public int defaultScreen;
    public int dockIconCount;
    public String wallpaperPath;
    public String iconFontName;
    /**
     * Fraction of the stored percentage, for example a stored 120 becomes 1.2f.
     */
    public float iconScale;
    public boolean folderPreviewEnabled;
    public float folderIconScale;
    public String folderLabelColor;
    public int folderBackgroundAlpha;
    public boolean folderShowLabels;
    public int folderBackgroundStyle;
    public boolean showCustomScreen;
    public boolean infiniteScrolling;
    public boolean elasticScrolling;
    public boolean overscrollEffect;
    public String scrollSpeed;
    public String transitionEffect;
    public boolean dockScrolling;
    public String pageIndicatorStyle;
    /**
     * Set only at construction; the listener refreshes dockInfiniteScrollingFlag instead, which
     * comes from a different getter.
     */
    public boolean dockInfiniteScrolling;
    public boolean dockElasticScrolling;
    public String searchBarStyle;
    public String drawerLabelColor;
    public boolean searchAsOverlay;
    public boolean searchAppEnabled;
    public boolean searchContacts;
    public boolean searchHistory;
    public boolean searchSuggestions;
    public boolean hotWordsOnSearchBar;
    public boolean trendingSearch;
    public String drawerBackgroundColor;
    public String drawerSearchTextColor;
    public String drawerBackgroundAlpha;
    public String drawerIconScale;
    public int drawerHorizontalMargin;
    public float drawerVerticalMargin;
    public boolean drawerLabelIcons;
    public float drawerLabelAlpha;
    public String drawerAppsSorting;
    public int dockHorizontalMargin;
    public boolean dockVerticalMargin;
    public int dockPages;
    public boolean dockAsOverlay;
    public boolean dockBackground;
    public String dockIconScale;
    public boolean widgetsInDock;
    public boolean widgetPadding;

    /**
     * Returns the view id of the page indicator to use: only the exact, case-sensitive string DOT
     * selects the dot indicator, and any other style, including null, falls back to the default id
     * because the literal is the receiver of equals.
     */
    public int pageIndicatorId() {
        if ("DOT".equals(pageIndicatorStyle)) {
            return R.id.dot_page_indicator;
        }
        return R.id.page_indicator;
    }

    public boolean transparentNotificationBar;
    public boolean screenOrientationLock;
    public boolean hideHomeScreenCrosshairs;
    public boolean homeScreenAddIcon;

    /**
     * Comes from the app settings store rather than from prefs; the listener replaces the whole
     * set when it changes and compares old and new with equals.
     */
    public Set<String> hiddenApps;
    public boolean showHiddenAppsInSearch;
    public boolean hideHomeScreenShortcut;

    /**
     * Despite the names, these two hold the grid for the orientation at construction time: in
     * landscape they receive the landscape column and row counts.
     */
    public int portraitColumns;
    public int portraitRows;
    /**
     * Always the landscape values, whatever the orientation at construction.
     */
    public int landscapeColumns;
    public int landscapeRows;
    public String homeKeyAction;
    public String pinchInAction;
    public int drawerBackgroundTint;
    public int drawerTextTint;
    public int drawerAlpha;
    public String overlappingWidgets;
    public String iconLocale;
    public boolean drawerCloseOnLaunchFlag;
    public boolean hiddenAppsEnabled;
    /**
     * Stored as a fraction, for example 75 becomes 0.75f.
     */
    public float badgeSize;
    public float badgeColorAlpha;
    public boolean keepInMemory;
    public String appLocale;
    public int pinchOutAction;
    public boolean notificationBarFlag;
    public int dockFolderLayout;
    public boolean drawerPaginatedDirection;
    /**
     * Inverted from the hide setting, so true means the item is shown.
     */
    public boolean menuShowHomeScreen;
    public boolean menuShowHiddenApps;
    public boolean menuShowGesture;
    /**
     * Forced to 1 by the constructor whenever dock paging is disabled, whatever count is stored.
     */
    public int dockPageCount;
    public int dockColumns;
    public String dockLabelColor;
    public String dockBackgroundColor;
    public boolean dockShowLabels;
    public String dockLabelFont;
    public float dockBackgroundAlpha;
    public float dockLabelSize;
    /**
     * The dock scrolling fields ending in Flag are the ones the listener refreshes and pushes into
     * the hotseat; dockInfiniteScrolling and dockElasticScrolling above keep their construction
     * values.
     */
    public boolean dockInfiniteScrollingFlag;
    public boolean dockElasticScrollingFlag;
    public String dockScrollSpeed;
    public boolean dockOverscrollEffect;
    public float dockSpacingScale;
    public int dockAnimationDuration;
    public String dockTransitionEffect;
    public int dockIconPadding;
    public boolean dockShowDivider;
    public int dockDividerColor;
    /**
     * Inverted from the dock lock setting, so a locked dock gives false.
     */
    public boolean dockEditable;
    public String screenOrientation;
    /**
     * Refreshed by the listener when the home key action key changes, while homeKeyAction keeps
     * its construction value.
     */
    public String homeKeyActionValue;
    public boolean homeKeyDefaultScreenFlag;
    public String homeKeyTarget;
    public boolean quickActionEnabled;
    public String pinchInActionName;
    public String pinchOutActionName;
    public String swipeUpAction;
    public String swipeDownAction;
    public String swipeUpActionName;
    public String swipeDownActionName;
    public String twoFingerSwipeUpAction;
    public String twoFingerSwipeDownAction;
    public String desktopDoubleTapAction;
    public boolean drawerTouchFeedbackFlag;
    public boolean iconLongPressFeedbackFlag;
    public boolean desktopLongPressFeedback;
    public String iconLongPressAction;
    public boolean notificationsFlag;
    public boolean notificationBadges;
    public String badgeShape;
    public String iconBadgeColor;
    public int badgePosition;
    public int badgeShadow;
    public boolean iconBadgeNotification;
    public boolean privateSpace;
    public int doubleTapAction;
    public String phoneAppName;
    public String smsAppName;
    public String emailAppName;
    public boolean menuShowTheme;
    public boolean menuShowSearch;
    public boolean menuShowNotifications;
    public boolean menuShowSettings;
    public boolean menuShowGestureFlag;
    public boolean menuShowThemeFlag;
    public boolean menuLockDesktop;
    public boolean menuManageApps;
    public boolean menuSearchFlag;
    public boolean menuNotificationsFlag;
    public boolean menuPreferencesFlag;
    public boolean menuSettingsFlag;
    public boolean menuAddFlag;
    public String appAnimationName;
    public String drawerSearchBarStyle;
    public String drawerLayoutStyle;
    public String drawerPaginatedDirectionName;
    public boolean customScreenWifi;
    public boolean customScreenDevice;
    public boolean showApexWallpaperDialog;

    /**
     * Reads every cached value from the preference manager in one pass, so a new instance reflects
     * the stored state at the moment it is built; changes after that only reach the fields the
     * listener handles.
     */
    public LauncherPreferenceSync(Context context) {
        appContext = context;
        // The manager is looked up through the application context, while hidden apps and listener
        // registration below use the passed context.
        prefs = AppPreferenceStore.getInstance(LauncherApplication.getAppContext()).getManager();
        pageCount = prefs.getPageCount();
        showPageIndicator = prefs.isShowPageIndicator();
        defaultScreen = prefs.getDefaultScreen();
        dockIconCount = prefs.getDockIconCount();
        wallpaperPath = prefs.getWallpaperPath();
        iconFontName = prefs.getIconFontName();
        // Dividing by 100f forces float division, so a stored 85 gives 0.85f instead of the 0 an
        // integer division would give.
        iconScale = prefs.getIconScale() / 100f;
        folderPreviewEnabled = prefs.isFolderPreviewEnabled();
        folderIconScale = prefs.getFolderIconScale() / 100f;
        folderLabelColor = prefs.getFolderLabelColor();
        folderBackgroundAlpha = prefs.getFolderBackgroundAlpha();
        folderShowLabels = prefs.isFolderShowLabels();
        folderBackgroundStyle = prefs.getFolderBackgroundStyle();
        showCustomScreen = prefs.isShowCustomScreen();
        infiniteScrolling = prefs.isInfiniteScrolling();
        elasticScrolling = prefs.isElasticScrolling();
        overscrollEffect = prefs.isOverscrollEffect();
        scrollSpeed = prefs.getScrollSpeed();
        transitionEffect = prefs.getTransitionEffect();
        dockScrolling = prefs.isDockScrolling();
        pageIndicatorStyle = prefs.getPageIndicatorStyle();
        dockInfiniteScrolling = prefs.isDockInfiniteScrolling();
        dockElasticScrolling = prefs.isDockElasticScrolling();
        searchBarStyle = prefs.getSearchBarStyle();
        drawerLabelColor = prefs.getDrawerLabelColor();
        searchAsOverlay = prefs.isSearchAsOverlay();
        searchAppEnabled = prefs.isSearchAppEnabled();
        searchContacts = prefs.isSearchContacts();
        searchHistory = prefs.isSearchHistory();
        searchSuggestions = prefs.isSearchSuggestions();
        hotWordsOnSearchBar = prefs.isHotWordsOnSearchBar();
        trendingSearch = prefs.isTrendingSearch();
        drawerBackgroundColor = prefs.getDrawerBackgroundColor();
        drawerSearchTextColor = prefs.getDrawerSearchTextColor();
        drawerBackgroundAlpha = prefs.getDrawerBackgroundAlpha();
        drawerIconScale = prefs.getDrawerIconScale();
        drawerHorizontalMargin = prefs.getDrawerHorizontalMargin();
        searchBarVisible = prefs.isSearchBarVisible();
        // Same percentage-to-fraction conversion, for example 40 becomes 0.4f.
        drawerVerticalMargin = prefs.getDrawerVerticalMargin() / 100f;
        drawerLabelIcons = prefs.isDrawerLabelIcons();
        drawerLabelAlpha = prefs.getDrawerLabelAlpha() / 100f;
        drawerAppsSorting = prefs.getDrawerAppsSorting();
        dockHorizontalMargin = prefs.getDockHorizontalMargin();
        dockVerticalMargin = prefs.isDockVerticalMargin();
        dockPages = prefs.getDockPages();
        dockAsOverlay = prefs.isDockAsOverlay();
        dockBackground = prefs.isDockBackground();
        dockIconScale = prefs.getDockIconScale();
        widgetsInDock = prefs.isWidgetsInDock();
        widgetPadding = prefs.isWidgetPadding();
        hideNotificationBar = prefs.isHideNotificationBar();
        transparentNotificationBar = prefs.isTransparentNotificationBar();
        screenOrientationLock = prefs.isScreenOrientationLock();
        hideHomeScreenCrosshairs = prefs.isHideHomeScreenCrosshairs();
        homeScreenAddIcon = prefs.isHomeScreenAddIcon();
        // Kept so the listener can tell whether a later write of the hidden apps key changed the
        // set.
        hiddenApps = AppPreferenceStore.getInstance(context).getAppSettings().getHiddenApps();
        showHiddenAppsInSearch = prefs.isShowHiddenAppsInSearch();
        hideHomeScreenShortcut = prefs.isHideHomeScreenShortcut();
        // Picks the grid by the orientation the context reports now; a later rotation does not
        // re-run this choice because the listener does not refresh these four fields.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portraitColumns = prefs.getLandscapeColumns();
            portraitRows = prefs.getLandscapeRows();
        } else {
            portraitColumns = prefs.getPortraitColumns();
            portraitRows = prefs.getPortraitRows();
        }
        landscapeColumns = prefs.getLandscapeColumns();
        landscapeRows = prefs.getLandscapeRows();
        homeKeyAction = prefs.getHomeKeyAction();
        pinchInAction = prefs.getPinchInAction();
        drawerBackgroundTint = prefs.getDrawerBackgroundTint();
        drawerTextTint = prefs.getDrawerTextTint();
        drawerAlpha = prefs.getDrawerAlpha();
        overlappingWidgets = prefs.getOverlappingWidgets();
        iconLocale = prefs.getIconLocale();
        drawerCloseOnLaunchFlag = prefs.isDrawerCloseOnLaunch();
        hiddenAppsEnabled = prefs.isHiddenAppsEnabled();
        badgeSize = prefs.getBadgeSize() / 100f;
        badgeColorAlpha = prefs.getBadgeColorAlpha() / 100f;
        keepInMemory = prefs.isKeepInMemory();
        appLocale = prefs.getAppLocale();
        pinchOutAction = prefs.getPinchOutAction();
        notificationBarFlag = prefs.isNotificationBarFlag();
        dockFolderLayout = prefs.getDockFolderLayout();
        drawerPaginatedDirection = prefs.isDrawerPaginatedDirection();
        allAppsPullUp = prefs.isAllAppsPullUp();
        menuShowHomeScreen = !prefs.isHideMenuHomeScreen();
        menuShowHiddenApps = prefs.isMenuShowHiddenApps();
        menuShowGesture = !prefs.isHideMenuGesture();
        // Read first and then overridden below, so the stored count only matters when paging is
        // enabled; for example a stored 3 with paging disabled leaves 1.
        dockPageCount = prefs.getDockPageCount();
        // Without dock paging there is a single dock page.
        if (!prefs.isDockPagingEnabled()) {
            dockPageCount = 1;
        }
        dockColumns = prefs.getDockColumns();
        dockLabelColor = prefs.getDockLabelColor();
        dockBackgroundColor = prefs.getDockBackgroundColor();
        dockShowLabels = prefs.isDockShowLabels();
        dockLabelFont = prefs.getDockLabelFont();
        dockBackgroundAlpha = prefs.getDockBackgroundAlpha() / 100f;
        dockLabelSize = prefs.getDockLabelSize() / 100f;
        dockInfiniteScrollingFlag = prefs.isDockInfiniteScrollingEnabled();
        dockElasticScrollingFlag = prefs.isDockElasticScrollingEnabled();
        dockScrollSpeed = prefs.getDockScrollSpeed();
        dockOverscrollEffect = prefs.isDockOverscrollEffect();
        dockSpacingScale = prefs.getDockSpacingScale() / 100f;
        dockAnimationDuration = prefs.getDockAnimationDuration();
        dockTransitionEffect = prefs.getDockTransitionEffect();
        dockIconPadding = prefs.getDockIconPadding();
        dockShowDivider = prefs.isDockShowDivider();
        dockDividerColor = prefs.getDockDividerColor();
        // Inverted so that true means the dock may be edited.
        dockEditable = !prefs.isDockLocked();
        screenOrientation = prefs.getScreenOrientation();
        homeKeyActionValue = prefs.getHomeKeyActionValue();
        homeKeyDefaultScreenFlag = prefs.isHomeKeyToDefaultScreen();
        homeKeyTarget = prefs.getHomeKeyTarget();
        quickActionEnabled = prefs.isQuickActionEnabled();
        pinchInActionName = prefs.getPinchInActionName();
        pinchOutActionName = prefs.getPinchOutActionName();
        // The swipe fields are paired with specific getters: swipeUpAction and swipeDownAction
        // take the double-tap swipe actions, the Name fields take the plain swipe actions, and the
        // listener keeps the same pairing.
        swipeUpAction = prefs.getDoubleTapSwipeUpAction();
        swipeDownAction = prefs.getDoubleTapSwipeDownAction();
        swipeUpActionName = prefs.getSwipeUpAction();
        swipeDownActionName = prefs.getSwipeDownAction();
        twoFingerSwipeUpAction = prefs.getTwoFingerSwipeUpAction();
        twoFingerSwipeDownAction = prefs.getTwoFingerSwipeDownAction();
        desktopDoubleTapAction = prefs.getDesktopDoubleTapAction();
        drawerTouchFeedbackFlag = prefs.isDrawerTouchFeedback();
        iconLongPressFeedbackFlag = prefs.isIconLongPressFeedback();
        desktopLongPressFeedback = prefs.isDesktopLongPressFeedback();
        iconLongPressAction = prefs.getIconLongPressAction();
        notificationsFlag = prefs.isNotificationsEnabled();
        notificationBadges = prefs.isNotificationBadges();
        badgeShape = prefs.getBadgeShape();
        iconBadgeColor = prefs.getIconBadgeColor();
        badgePosition = prefs.getBadgePosition();
        badgeShadow = prefs.getBadgeShadow();
        iconBadgeNotification = prefs.isIconBadgeNotification();
        privateSpace = prefs.isPrivateSpace();
        doubleTapAction = prefs.getDoubleTapAction();
        phoneAppName = prefs.getPhoneApp();
        smsAppName = prefs.getSmsApp();
        emailAppName = prefs.getEmailApp();
        // The menu fields are filled from getters whose names differ from the field names; the
        // listener refreshes each of them with the same getter used here, so change both places
        // together.
        menuShowTheme = prefs.isMenuWallpaper();
        menuShowSearch = prefs.isMenuShowHomeScreen();
        menuShowNotifications = prefs.isMenuHiddenAppEnabled();
        menuShowSettings = prefs.isMenuAppLock();
        menuShowGestureFlag = prefs.isMenuShowGesture();
        menuShowThemeFlag = prefs.isMenuTheme();
        menuLockDesktop = prefs.isMenuLockDesktop();
        menuManageApps = prefs.isMenuManageApps();
        menuSearchFlag = prefs.isMenuSearch();
        menuNotificationsFlag = prefs.isMenuNotifications();
        menuPreferencesFlag = prefs.isMenuPreferences();
        menuSettingsFlag = prefs.isMenuSettings();
        menuAddFlag = prefs.isMenuAdd();
        appAnimationName = prefs.getAppAnimation();
        drawerSearchBarStyle = prefs.getDrawerSearchBarStyle();
        drawerLayoutStyle = prefs.getDrawerLayoutStyle();
        drawerPaginatedDirectionName = prefs.getDrawerPaginatedDirection();
        customScreenWifi = prefs.isCustomScreenWifi();
        customScreenDevice = prefs.isCustomScreenDevice();
        showApexWallpaperDialog = prefs.isShowApexWallpaperDialog();
        // These are global static flags, so every new instance overwrites them for the whole
        // process; the pull-up flag follows the stored setting.
        FeatureFlags.LAUNCHER3_ALL_APPS_PULL_UP = allAppsPullUp;
        // iconNormalization still holds its initializer value true at this point, so the disable
        // flag is set to false.
        FeatureFlags.LAUNCHER3_DISABLE_ICON_NORMALIZATION = !iconNormalization;
        // Registration comes last, after every field has its initial value, so the listener starts
        // from a fully loaded state; the same instance must later be passed to unregister.
        AppPreferenceStore.getInstance(context).getManager().registerListener(this);
    }

    /**
     * Removes this listener from the manager; afterwards the fields keep their last values and no
     * longer follow preference changes, and the global feature flags are left as they were.
     */
    public void unregister() {
        AppPreferenceStore.getInstance(appContext).getManager().unregisterListener(this);
    }

    /**
     * Attaching a launcher enables the full key handling in the listener; passing null puts it
     * back into the limited mode that only tracks the custom screen and hidden apps.
     */
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Expects a non-null key, since the first comparison calls key.equals on it. The first chain
     * handles keys that need no launcher and returns early; the restart block and the second chain
     * then run in turn, and in the second chain at most one branch runs per call because it is a
     * single else-if chain.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Handled before the launcher check so the cached value stays current even while no
        // launcher is attached, and it returns so no other branch runs.
        if (key.equals(appContext.getString(R.string.pref_show_custom_screen_key))) {
            showCustomScreen = prefs.isShowCustomScreen();
            return;
        } else if (key.equals("hidden_apps")) {
            Set<String> newApps = AppPreferenceStore.getInstance(appContext).getAppSettings().getHiddenApps();
            if (!newApps.equals(hiddenApps)) {
                hiddenApps = newApps;
                Log.e("PrefsSync", "onSharedPreferenceChanged get new hiddenApps " + hiddenApps);
                if (launcher != null) {
                    launcher.refreshAppList();
                }
            }
            return;
        } else if (launcher == null) {
            return;
        } else if (key.equals(launcher.getString(R.string.pref_transparent_notification_bar_key))
                || key.equals(launcher.getString(R.string.pref_search_bar_style_key))
                || key.equals(launcher.getString(R.string.pref_hide_home_screen_crosshairs_key))
                || key.equals(launcher.getString(R.string.pref_home_screen_transition_effect_key))
                || key.equals(launcher.getString(R.string.pref_hide_home_screen_shadows_key))
                || key.equals(launcher.getString(R.string.pref_drawer_horizontal_margin_key))
                || key.equals(launcher.getString(R.string.pref_drawer_vertical_margin_key))
                || key.equals(launcher.getString(R.string.pref_drawer_icon_scale_key))
                || key.equals(launcher.getString(R.string.pref_drawer_apps_sorting_key))
                || key.equals(launcher.getString(R.string.pref_drawer_label_icons_key))
                || key.equals(launcher.getString(R.string.pref_drawer_label_color_key))
                || key.equals(launcher.getString(R.string.pref_drawer_label_shadows_key))
                || key.equals(launcher.getString(R.string.pref_drawer_show_swipe_indicator_key))
                || key.equals(launcher.getString(R.string.pref_dock_scrolling_key))
                || key.equals(launcher.getString(R.string.pref_number_of_dock_pages_key))
                || key.equals(launcher.getString(R.string.pref_number_of_dock_icons_key))
                || key.equals(launcher.getString(R.string.pref_dock_horizontal_margin_key))
                || key.equals(launcher.getString(R.string.pref_dock_vertical_margin_key))
                || key.equals(launcher.getString(R.string.pref_dock_as_overlay_key))
                || key.equals(launcher.getString(R.string.pref_dock_background_key))
                || key.equals(launcher.getString(R.string.pref_dock_icon_scale_key))
                || key.equals(launcher.getString(R.string.pref_folder_preview_key))
                || key.equals(launcher.getString(R.string.pref_folder_icon_background_key))
                || key.equals(launcher.getString(R.string.pref_folder_background_alpha_key))
                || key.equals(launcher.getString(R.string.pref_folder_background_style_key))
                || key.equals(launcher.getString(R.string.pref_folder_icon_scale_key))
                || key.equals(launcher.getString(R.string.pref_hide_folder_name_key))
                || key.equals(launcher.getString(R.string.pref_folder_show_labels_key))
                || key.equals(launcher.getString(R.string.pref_folder_label_color_key))
                || key.equals(launcher.getString(R.string.pref_folder_label_shadow_key))
                || key.equals(launcher.getString(R.string.pref_badge_shape_key))
                || key.equals(launcher.getString(R.string.pref_badge_color_key))
                || key.equals(launcher.getString(R.string.pref_badge_size_key))
                || key.equals(launcher.getString(R.string.pref_badge_position_key))
                || key.equals(launcher.getString(R.string.pref_widget_padding_key))
                || key.equals(launcher.getString(R.string.pref_overlapping_widgets_key))
                || key.equals(launcher.getString(R.string.pref_icon_font_key))
                || key.equals(launcher.getString(R.string.pref_app_locale_key))
                || key.equals(launcher.getString(R.string.pref_keep_in_memory_key))
                || key.equals(launcher.getString(R.string.pref_screen_orientation_key))
                || key.equals(launcher.getString(R.string.pref_drawer_folders_position_key))
                || key.equals(launcher.getString(R.string.pref_drawer_new_application_install_key))
        ) {
            // The first change of such a key is only recorded; later changes mark a restart as required.
            String prefKey = key;
            boolean reboot = false;
            // The counter store defaults to 0 for an unseen key: the first change writes 1 and
            // requests nothing, and any later change finds a nonzero value and requests a restart.
            // For example, the first drawer icon scale change stores 1, and the second one calls
            // markRebootRequired with that key. Nothing here resets the counter, so every change
            // after the first requests a restart.
            if (SharedPrefsStore2.getInstance(appContext).getInt(prefKey, 0) == 0) {
                SharedPrefsStore2.getInstance(appContext).putInt2(prefKey, 1);
                reboot = false;
            } else {
                reboot = true;
            }
            if (reboot) {
                // Execution then falls through to the chain below, so keys in this list that also
                // have a branch there, such as the transition effect or screen orientation, also
                // get their cached field refreshed.
                AppRestarter.markRebootRequired(true, prefKey);
            }
        }

        // The default screen branch does not refresh the cached defaultScreen field; it only asks
        // the workspace to reapply its default page.
        if (key.equals(launcher.getString(R.string.pref_default_screen_key))) {
            launcher.getWorkspace().setDefaultPage();
        } else if (key.equals(launcher.getString(R.string.pref_home_screen_infinite_scrolling_key))) {
            // Updates the cache and then writes the value straight into the workspace field, so
            // the current home screen scrolling follows the change without a restart.
            infiniteScrolling = prefs.isInfiniteScrolling();
            launcher.getWorkspace().mInfiniteScrolling = infiniteScrolling;
        } else if (key.equals(launcher.getString(R.string.pref_home_screen_elastic_scrolling_key))) {
            elasticScrolling = prefs.isElasticScrolling();
            // Elastic scrolling goes through a setter on the workspace rather than a direct field
            // write.
            launcher.getWorkspace().setElasticScrolling(elasticScrolling);
        } else if (key.equals(launcher.getString(R.string.pref_home_screen_overscroll_effect_key))) {
            overscrollEffect = prefs.isOverscrollEffect();
            launcher.getWorkspace().mOverscrollEffect = overscrollEffect;
        } else if (key.equals(launcher.getString(R.string.pref_home_screen_scroll_speed_key))) {
            scrollSpeed = prefs.getScrollSpeed();
            launcher.getWorkspace().mScrollSpeed = scrollSpeed;
        } else if (key.equals(launcher.getString(R.string.pref_home_screen_transition_effect_key))) {
            transitionEffect = prefs.getTransitionEffect();
            launcher.getWorkspace().mTransitionEffect = transitionEffect;
        } else if (key.equals(launcher.getString(R.string.pref_widgets_in_dock_key))) {
            // Only the cache is updated; nothing in the live dock is touched here.
            widgetsInDock = prefs.isWidgetsInDock();
        } else if (key.equals(launcher.getString(R.string.pref_hide_notification_bar_key))) {
            hideNotificationBar = prefs.isHideNotificationBar();
            // The field is set before the launcher check runs, so anything reading it during that
            // call already sees the new value.
            launcher.checkHideNotificationBar();
        } else if (key.equals(launcher.getString(R.string.pref_transparent_notification_bar_key))) {
            transparentNotificationBar = prefs.isTransparentNotificationBar();
        } else if (key.equals(launcher.getString(R.string.pref_hide_home_screen_crosshairs_key))) {
            hideHomeScreenCrosshairs = prefs.isHideHomeScreenCrosshairs();
        } else if (key.equals(launcher.getString(R.string.pref_home_screen_add_icon_key))) {
            homeScreenAddIcon = prefs.isHomeScreenAddIcon();
        } else if (key.equals(launcher.getString(R.string.pref_search_as_overlay_key))) {
            searchAsOverlay = prefs.isSearchAsOverlay();
        } else if (key.equals(launcher.getString(R.string.pref_search_app_key))) {
            searchAppEnabled = prefs.isSearchAppEnabled();
        } else if (key.equals(launcher.getString(R.string.pref_search_contacts_key))) {
            searchContacts = prefs.isSearchContacts();
        } else if (key.equals(launcher.getString(R.string.pref_search_history_key))) {
            searchHistory = prefs.isSearchHistory();
        } else if (key.equals(launcher.getString(R.string.pref_search_suggestions_key))) {
            searchSuggestions = prefs.isSearchSuggestions();
        } else if (key.equals(launcher.getString(R.string.pref_hot_words_on_search_bar_key))) {
            hotWordsOnSearchBar = prefs.isHotWordsOnSearchBar();
        } else if (key.equals(launcher.getString(R.string.pref_trending_search_key))) {
            trendingSearch = prefs.isTrendingSearch();
        } else if (key.equals(launcher.getString(R.string.pref_show_hidden_apps_in_search_result))) {
            showHiddenAppsInSearch = prefs.isShowHiddenAppsInSearch();
        } else if (key.equals(launcher.getString(R.string.pref_hide_home_screen_shortcut))) {
            hideHomeScreenShortcut = prefs.isHideHomeScreenShortcut();
        } else if (key.equals(launcher.getString(R.string.pref_drawer_background_color_key))) {
            // Refreshes the integer tint, not the drawerBackgroundColor string, and then has the
            // launcher re-evaluate the drawer background.
            drawerBackgroundTint = prefs.getDrawerBackgroundTint();
            launcher.checkTransparentDrawerBackground();
        } else if (key.equals(launcher.getString(R.string.pref_drawer_search_text_color_key))) {
            drawerTextTint = prefs.getDrawerTextTint();
        } else if (key.equals(launcher.getString(R.string.pref_drawer_background_alpha_key))) {
            // Same background re-evaluation as for the color, since both color and alpha feed it.
            drawerAlpha = prefs.getDrawerAlpha();
            launcher.checkTransparentDrawerBackground();
        } else if (key.equals(launcher.getString(R.string.pref_drawer_close_on_launch_key))) {
            drawerCloseOnLaunchFlag = prefs.isDrawerCloseOnLaunch();
        } else if (key.equals(launcher.getString(R.string.pref_dock_infinite_scrolling_key))) {
            dockInfiniteScrollingFlag = prefs.isDockInfiniteScrollingEnabled();
            // The hotseat can be absent; the cached flag is still updated so a later reader sees
            // the new value even when nothing is pushed.
            if (launcher.getHotseat() != null) {
                launcher.getHotseat().mInfiniteScrolling = dockInfiniteScrollingFlag;
            }
        } else if (key.equals(launcher.getString(R.string.pref_dock_elastic_scrolling_key))) {
            dockElasticScrollingFlag = prefs.isDockElasticScrollingEnabled();
            if (launcher.getHotseat() != null) {
                launcher.getHotseat().setElasticScrolling(dockElasticScrollingFlag);
            }
        } else if (key.equals(launcher.getString(R.string.pref_dock_scroll_speed_key))) {
            dockScrollSpeed = prefs.getDockScrollSpeed();
            if (launcher.getHotseat() != null) {
                launcher.getHotseat().mScrollSpeed = dockScrollSpeed;
            }
        } else if (key.equals(launcher.getString(R.string.pref_notifications_key))) {
            notificationsFlag = prefs.isNotificationsEnabled();
            // Pushes the new state into the launcher's notifier so it takes effect immediately,
            // not only in the cache.
            launcher.mNotifierManager.setNotificationsEnabled(notificationsFlag);
        } else if (key.equals(launcher.getString(R.string.pref_phone_app_key))) {
            phoneAppName = prefs.getPhoneApp();
        } else if (key.equals(launcher.getString(R.string.pref_sms_app_key))) {
            smsAppName = prefs.getSmsApp();
        } else if (key.equals(launcher.getString(R.string.pref_email_app_key))) {
            emailAppName = prefs.getEmailApp();
        } else if (key.equals(launcher.getString(R.string.pref_app_animation_key))) {
            appAnimationName = prefs.getAppAnimation();
        } else if (key.equals(launcher.getString(R.string.pref_home_key_action_key))) {
            // Refreshes homeKeyActionValue from its own getter; homeKeyAction keeps its
            // construction value.
            homeKeyActionValue = prefs.getHomeKeyActionValue();
        } else if (key.equals(launcher.getString(R.string.pref_home_key_to_default_screen_key))) {
            homeKeyDefaultScreenFlag = prefs.isHomeKeyToDefaultScreen();
        } else if (key.equals(launcher.getString(R.string.pref_enable_quick_action_key))) {
            quickActionEnabled = prefs.isQuickActionEnabled();
        } else if (key.equals(launcher.getString(R.string.pref_screen_orientation_key))) {
            // Runs after the restart block, so a changed orientation setting is cached here and,
            // on repeated changes, also flagged for restart.
            screenOrientation = prefs.getScreenOrientation();
        } else if (key.equals(launcher.getString(R.string.pref_pinch_in_action_key))) {
            pinchInActionName = prefs.getPinchInActionName();
        } else if (key.equals(launcher.getString(R.string.pref_pinch_out_action_key))) {
            pinchOutActionName = prefs.getPinchOutActionName();
        } else if (key.equals(launcher.getString(R.string.pref_double_tap_swipe_up_action_key))) {
            // Mirrors the constructor pairing: this key updates the double-tap swipe field, not
            // swipeUpActionName.
            swipeUpAction = prefs.getDoubleTapSwipeUpAction();
        } else if (key.equals(launcher.getString(R.string.pref_double_tap_swipe_down_action_key))) {
            swipeDownAction = prefs.getDoubleTapSwipeDownAction();
        } else if (key.equals(launcher.getString(R.string.pref_swipe_up_action_key))) {
            swipeUpActionName = prefs.getSwipeUpAction();
        } else if (key.equals(launcher.getString(R.string.pref_swipe_down_action_key))) {
            swipeDownActionName = prefs.getSwipeDownAction();
        } else if (key.equals(launcher.getString(R.string.pref_desktop_double_tap_action_key))) {
            desktopDoubleTapAction = prefs.getDesktopDoubleTapAction();
        } else if (key.equals(launcher.getString(R.string.pref_two_finger_swipe_up_action_key))) {
            twoFingerSwipeUpAction = prefs.getTwoFingerSwipeUpAction();
        } else if (key.equals(launcher.getString(R.string.pref_two_finger_swipe_down_action_key))) {
            twoFingerSwipeDownAction = prefs.getTwoFingerSwipeDownAction();
        } else if (key.equals(launcher.getString(R.string.pref_drawer_touch_feedback_key))) {
            drawerTouchFeedbackFlag = prefs.isDrawerTouchFeedback();
        } else if (key.equals(launcher.getString(R.string.pref_icon_long_press_feedback_key))) {
            iconLongPressFeedbackFlag = prefs.isIconLongPressFeedback();
        } else if (key.equals(launcher.getString(R.string.pref_desktop_long_press_feedback_key))) {
            desktopLongPressFeedback = prefs.isDesktopLongPressFeedback();
        } else if (key.equals(launcher.getString(R.string.pref_app_animation_key))) {
            appAnimationName = prefs.getAppAnimation();
        } else if (key.equals(launcher.getString(R.string.pref_menu_show_home_screen_key))) {
            // Same getter-to-field mapping as the constructor, so the field named for search takes
            // the show home screen setting.
            menuShowSearch = prefs.isMenuShowHomeScreen();
        } else if (key.equals(launcher.getString(R.string.pref_menu_show_hidden_app_key))) {
            menuShowNotifications = prefs.isMenuHiddenAppEnabled();
        } else if (key.equals(launcher.getString(R.string.pref_menu_show_gesture_key))) {
            menuShowGestureFlag = prefs.isMenuShowGesture();
        } else if (key.equals(launcher.getString(R.string.pref_menu_wallpaper_key))) {
            menuShowTheme = prefs.isMenuWallpaper();
        } else if (key.equals(launcher.getString(R.string.pref_menu_theme_key))) {
            menuShowThemeFlag = prefs.isMenuTheme();
        } else if (key.equals(launcher.getString(R.string.pref_menu_manage_apps_key))) {
            menuManageApps = prefs.isMenuManageApps();
        } else if (key.equals(launcher.getString(R.string.pref_menu_lock_desktop_key))) {
            menuLockDesktop = prefs.isMenuLockDesktop();
        } else if (key.equals(launcher.getString(R.string.pref_menu_search_key))) {
            menuSearchFlag = prefs.isMenuSearch();
        } else if (key.equals(launcher.getString(R.string.pref_menu_notifications_key))) {
            menuNotificationsFlag = prefs.isMenuNotifications();
        } else if (key.equals(launcher.getString(R.string.pref_menu_preferences_key))) {
            menuPreferencesFlag = prefs.isMenuPreferences();
        } else if (key.equals(launcher.getString(R.string.pref_menu_settings_key))) {
            menuSettingsFlag = prefs.isMenuSettings();
        } else if (key.equals(launcher.getString(R.string.pref_drawer_paginated_direction))) {
            // Refreshes only the string direction; the boolean drawerPaginatedDirection keeps its
            // construction value.
            drawerPaginatedDirectionName = prefs.getDrawerPaginatedDirection();
        } else if (key.equals(launcher.getString(R.string.pref_menu_add_key))) {
            menuAddFlag = prefs.isMenuAdd();
        } else if (key.equals(launcher.getString(R.string.pref_show_apex_wallpaper_dialog))) {
            showApexWallpaperDialog = prefs.isShowApexWallpaperDialog();
        } else if (key.equals(launcher.getString(R.string.pref_custom_screen_wifi_key))) {
            customScreenWifi = prefs.isCustomScreenWifi();
        } else if (key.equals(launcher.getString(R.string.pref_custom_screen_device_key))) {
            customScreenDevice = prefs.isCustomScreenDevice();
        } else if (key.equals(launcher.getString(R.string.pref_menu_app_lock))) {
            // The app lock key feeds menuShowSettings, matching the constructor's assignment.
            menuShowSettings = prefs.isMenuAppLock();
        }
    }
}
