/*
 * Holds the launcher's user settings as plain public fields. The constructor fills them in one
 * pass from LauncherPreferences, turning stored percentages into float factors and picking cell
 * sizes by the current orientation. It also writes two static FeatureFlags values and registers
 * the instance as a preference listener as its last step. When a key changes,
 * onSharedPreferenceChanged refreshes the matching field. Once setLauncher has supplied a
 * Launcher, it also pushes some values straight into the workspace, the dock or the notifier, or
 * sends the key to the restart counter. Callbacks continue until unregisterListener is called.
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
 * Other code reads these public fields directly. A field that has no branch in
 * onSharedPreferenceChanged keeps the constructor's value until a new instance is built. Several
 * fields copy the same preference: the two label flags, the two page indicator flags, the two dock
 * scales, the two dock icon counts and the two search history flags. The listener refreshes at
 * most one field of each such pair.
 */
public class LaunchConfig implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Preference helper found through the PrefsRegistry singleton with the application context,
     * not the constructor's context. Every field is read through it, and the listener is
     * registered on it.
     */
    public final LauncherPreferences prefs;
    /**
     * Constructor context. It resolves the custom-screen key, reaches the hidden-app repository
     * and opens the SharedPrefs store that counts restart keys, and none of these needs a
     * Launcher.
     */
    private final Context context;
    public int workspaceColumns;
    public boolean showWorkspaceLabels;
    public int workspaceRows;

    public int hotseatColumns;
    public String iconPackPackage;
    public String iconFontName;
    public boolean keepInMemory;
    public boolean rotationEnabled;
    public boolean folderIconBackground;
    public boolean hideDrawerCounter;
    public float iconScale;

    public boolean showPageIndicator;
    public float pageIndicatorScale;
    public String pageIndicatorStyle;

    public boolean sortAppsByName;
    /**
     * The false initializer is replaced in the constructor, and no listener branch refreshes this
     * field afterwards.
     */
    public boolean keepAppsSorted = false;

    public String drawerLabelFont;

    public int drawerColumns;
    public boolean drawerFlingEnabled;
    /**
     * An int holding the raw stored value, unlike the other scale fields, which are float factors.
     */
    public int drawerIconScale;
    public boolean drawerShowLabels;
    public String drawerLabelTypeface;
    public int drawerLabelColor;
    public boolean drawerLabelShadows;
    public String drawerStyle;
    public String drawerTheme;
    public int drawerBackgroundColor;
    public int drawerSearchTextColor;
    public int drawerBackgroundAlpha;
    public String drawerSortOrder;
    public boolean drawerCloseOnLaunch;
    public boolean drawerFastScroll;
    public String drawerSearchFont;
    public String drawerSearchHint;
    public boolean drawerHideEmptyPages;
    /**
     * Each of these search toggles has its own listener branch, so it follows preference changes
     * without a restart.
     */
    public boolean searchAsOverlay;
    public boolean searchApp;
    public boolean searchContacts;
    public boolean searchHistory;
    public boolean searchSuggestions;
    public boolean hotWordsOnSearchBar;
    public boolean trendingSearch;

    public String searchBarColor;
    public String searchBarStyle;
    public String searchBarTextColor;
    public String folderLabelFont;
    public int searchResultLimit;

    public boolean dockFlingEnabled;
    public String dockBackground;
    public int dockIconCount;
    public int dockPages;
    public float dockIconScale;
    public float dockCellScale;
    public float dockScale;
    public boolean dockAsOverlay;
    public boolean dockLabels;
    public String dockLabelFont;
    public int dockLabelColor;
    public boolean dockHasShadow;

    public boolean widgetsInDock;
    public boolean hideNotificationBar = false;
    public boolean transparentNotificationBar;
    public boolean showAppLabels;
    public boolean hideHomeScreenCrosshairs;
    public boolean homeScreenAddIcon;

    /**
     * Raw Set taken from the app repository, not from LauncherPreferences. The listener replaces
     * the whole reference, never its contents, when the "hidden_apps" key reports a set with
     * different contents.
     */
    public Set hiddenApps;
    public boolean showHiddenAppsInSearch;
    public boolean hideHomeScreenShortcut;
    public boolean showCustomScreen;

    /**
     * The true initializer of allAppsPullUp is overwritten by the stored value in the constructor.
     * iconNormalization is not assigned there, so it is still true when the constructor copies it
     * into FeatureFlags.
     */
    public boolean allAppsPullUp = true;
    public boolean iconNormalization = true;

    public boolean workspaceInfiniteScrolling;
    public boolean workspaceElasticScrolling;
    public boolean workspaceOverscrollEffect;
    public String workspaceScrollSpeed;
    public String workspaceTransitionEffect;

    public boolean searchWidgetEnabled;

    /**
     * Null until setLauncher is called. While it is null, the listener reacts only to the
     * custom-screen and hidden-app keys.
     */
    private Launcher launcher;

    public boolean dockElasticScrolling;
    public String dockScrollSpeed;
    public boolean dockInfiniteScrolling;

    /**
     * Both cell sizes come from the orientation in effect when the constructor runs. The listener
     * never re-reads them, so a later rotation does not change them.
     */
    public int cellHeight;
    public int cellWidth;
    public int hotseatIconSize;
    public int hotseatScale;
    public float hotseatIconScale;

    public String badgeShape;
    public int badgeColor;
    public float badgeSize;

    public float folderScale;
    public float folderIconScale;

    public boolean folderShowLabels;
    public int folderLabelColor;
    public int folderLabelStyle;

    public boolean iconTextShadows;

    public String widgetPadding;
    public boolean overlappingWidgets;
    public boolean widgetOverlap = false;

    public String iconStyle;

    public boolean showSearchBar;

    /**
     * Holds 1 whenever the icon sheet is disabled, whatever size is stored.
     */
    public int iconSheetSize;
    public int folderColumns;

    public String folderBackgroundStyle;
    public int folderBackgroundAlpha;

    public boolean showHomeScreenIndicator;

    public String screenOrientation;
    public String homeKeyAction;
    public boolean homeKeyToDefaultScreen;

    public String folderPreviewStyle;
    public String folderAnimation;
    public boolean hideFolderName;
    public float folderLabelSize;
    public boolean folderLabelShadow;
    public int folderLabelShadowColor;
    public boolean autoMergeFolders;

    public boolean enableQuickAction;
    /**
     * Gesture action names kept as strings. Each has its own listener branch and so stays current.
     */
    public String pinchInAction;
    public String pinchOutAction;
    public String doubleTapSwipeUpAction;
    public String doubleTapSwipeDownAction;
    public String swipeUpAction;
    public String swipeDownAction;
    public String desktopDoubleTapAction;
    public String twoFingerSwipeUpAction;
    public String twoFingerSwipeDownAction;
    public boolean drawerTouchFeedback;
    public boolean iconLongPressFeedback;
    public boolean desktopLongPressFeedback;

    public String searchBarHeight;
    public boolean notifications;
    public boolean torneDorFromSearch;
    public String searchSuggestionColor;
    public String searchBarPosition;
    public int searchHintSize;
    public int searchSpacing;

    public boolean autoLaunchFirstResult;
    public boolean showSearchHistory;
    public int searchResultsCount;

    public String phoneApp;
    public String smsApp;
    public String emailApp;

    /**
     * Menu item toggles. Each of the thirteen has its own listener branch.
     */
    public boolean menuWallpaper;
    public boolean menuTheme;
    public boolean menuShowHomeScreen;
    public boolean menuShowHiddenApp;
    public boolean menuAppLock;
    public boolean menuShowGesture;
    public boolean menuLockDesktop;
    public boolean menuManageApps;
    public boolean menuSearch;
    public boolean menuNotifications;
    public boolean menuPreferences;
    public boolean menuSettings;
    public boolean menuAdd;
    public String appAnimation;

  public String iconTextSize;
  public String searchIconShape;

    public String drawerPaginatedDirection;
    public boolean customScreenWifi;
    public boolean customScreenDevice;

    public boolean showApexWallpaperDialog;

    /** "NONE", "SMALL", "MEDIUM" or "LARGE": the extra space around the desktop and the dock. */
    /** Folder icon background: NONE, RING, SQUARE, IOS, CUSTOM or THEME. */
    public String folderBackground;
    public String homeScreenHorizontalMargin;
    public String homeScreenVerticalMargin;
    /**
     * The dock margin keys are in the restart list of onSharedPreferenceChanged, and no branch
     * there updates these two fields.
     */
    public String dockHorizontalMargin;
    public String dockVerticalMargin;
    public boolean showDock;
    public boolean dockScrolling;
    /**
     * drawerColumns holds the portrait column count. These three complete the portrait and
     * landscape drawer grids and are read only by the constructor.
     */
    public int drawerPortraitRows;
    public int drawerLandscapeRows;
    public int drawerLandscapeColumns;
    /** Label sizes as fractions of the default label size. */
    public float iconTextScale;
    public float dockIconTextScale;
    public float drawerIconTextScale;

    /**
     * Reads every setting once. prefs must be assigned first because every later line reads
     * through it. Registration comes last, so the listener is attached only after every field has
     * a value.
     */
    public LaunchConfig(Context context) {
        this.context = context;
        // The helper is looked up with LauncherApplication's context, not the context argument,
        // which is used only for resources, the repository and the restart counter.
        prefs = PrefsRegistry.getInstance(LauncherApplication.getAppContext()).getDataHelper();
        workspaceColumns = prefs.getHomeScreenGridColumns();
        showWorkspaceLabels = prefs.isHomeScreenShowLabels();
        workspaceRows = prefs.getHomeScreenGridRows();

        hotseatColumns = prefs.getNumberOfDockIcons();
        iconPackPackage = prefs.getIconPackPackage();
        iconFontName = prefs.getIconFont();//使用的字体
        keepInMemory = prefs.isKeepInMemory();
        allAppsPullUp = prefs.isDrawerAllAppsPullUp();
        // The stored flag means rotation is locked, so it is negated: a locked value of true gives
        // rotationEnabled false.
        rotationEnabled = !prefs.isRotationLocked();
        folderIconBackground = prefs.isFolderIconBackground();
        // Negated the same way: a stored show-counter value of true gives hideDrawerCounter false.
        hideDrawerCounter = !prefs.isShowDrawerCounter();
        // Stored percentages become factors by dividing by 100f, so 100 gives 1.0f and 75 gives
        // 0.75f. The float divisor keeps the fraction; dividing two ints would turn 75 into 0.
        iconScale = prefs.getIconScale() / 100f;

        showPageIndicator = prefs.isShowHomeScreenIndicator();
        // Same percentage rule: a stored 50 gives an indicator scale of 0.5f.
        pageIndicatorScale = prefs.getPageIndicatorScale() / 100f;
        pageIndicatorStyle = prefs.getIndicatorStyle();

        sortAppsByName = prefs.isSortAppsByName();

        drawerLabelFont = prefs.getDrawerLabelFont();
        // Only the portrait column count goes here; the landscape count goes into
        // drawerLandscapeColumns near the end.
        drawerColumns = prefs.getDrawerPortraitGridColumns();
        drawerFlingEnabled = prefs.isDrawerFlingEnabled();
        // Copied as the raw integer, with no division by 100.
        drawerIconScale = prefs.getDrawerIconScale();
        showCustomScreen = prefs.isShowCustomScreen();
        drawerShowLabels = prefs.isDrawerLabelIcons();
        // Same getter as drawerLabelFont, so the two fields start out equal.
        drawerLabelTypeface = prefs.getDrawerLabelFont();
        drawerLabelColor = prefs.getDrawerLabelColor();
        drawerLabelShadows = prefs.isDrawerLabelShadows();
        drawerStyle = prefs.getDrawerStyle();
        drawerTheme = prefs.getDrawerTheme();
        drawerBackgroundColor = prefs.getDrawerBackgroundColor();
        drawerSearchTextColor = prefs.getDrawerSearchTextColor();
        drawerBackgroundAlpha = prefs.getDrawerBackgroundAlpha();
        drawerSortOrder = prefs.getDrawerAppsSorting();
        drawerCloseOnLaunch = prefs.isDrawerCloseOnLaunch();
        drawerFastScroll = prefs.isDrawerShowScrollBar();
        drawerSearchFont = prefs.getDrawerSearchFont();
        drawerSearchHint = prefs.getDrawerSearchHint();

        searchAsOverlay = prefs.isSearchAsOverlay();
        searchApp = prefs.isSearchApp();
        searchContacts = prefs.isSearchContacts();
        searchHistory = prefs.isSearchHistory();
        searchSuggestions = prefs.isSearchSuggestions();
        searchBarColor = prefs.getSearchBarColor();
        searchBarStyle = prefs.getSearchBarStyle();
        folderLabelFont = prefs.getFolderLabelFont();
        searchResultLimit = prefs.getSearchResultLimit();
        keepAppsSorted = prefs.isKeepAppsSorted();

        hotWordsOnSearchBar = prefs.isHotWordsOnSearchBar();
        trendingSearch = prefs.isTrendingSearch();

        // dockScale and dockCellScale both come from the dock size scale, and hotseatIconScale and
        // dockIconScale both come from the dock icon scale. Each is the stored percentage divided
        // by 100.
        dockScale = prefs.getDockSizeScale() / 100f;
        hotseatIconScale = prefs.getDockIconScale() / 100f;
        dockIconScale = prefs.getDockIconScale() / 100f;
        dockFlingEnabled = prefs.isDockFlingEnabled();
        dockCellScale = prefs.getDockSizeScale() / 100f;
        dockBackground = prefs.getDockBackground();
        // Same getter as hotseatColumns. The dock icon count key is in the restart list, and
        // neither field is refreshed by the listener.
        dockIconCount = prefs.getNumberOfDockIcons();
        drawerHideEmptyPages = prefs.isDrawerHideEmptyPages();
        dockPages = prefs.getNumberOfDockPages();
        dockAsOverlay = prefs.isDockAsOverlay();
        dockLabels = prefs.isDockShowLabel();
        dockLabelFont = prefs.getDockLabelFont();
        dockLabelColor = prefs.getDockLabelColor();
        dockHasShadow = prefs.isDockLabelShadow();
        widgetsInDock = prefs.isWidgetsInDock();

        hideNotificationBar = prefs.isHideNotificationBar();
        transparentNotificationBar = prefs.isTransparentNotificationBar();
        showAppLabels = prefs.isHomeScreenShowLabels();
        hideHomeScreenCrosshairs = prefs.isHideHomeScreenCrosshairs();
        homeScreenAddIcon = prefs.isHomeScreenAddIcon();

        // Read from the repository through the constructor's context. The listener later compares
        // this reference with a fresh read to decide whether the app list needs refreshing.
        hiddenApps = AppContainer.getInstance(context).getAppRepository().getHiddenApps();
        showHiddenAppsInSearch = prefs.isShowHiddenAppsInSearch();
        hideHomeScreenShortcut = prefs.isHideHomeScreenShortcut();

        // Every orientation other than landscape, including undefined, takes the portrait cell
        // sizes.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cellWidth = prefs.getLandscapeCellWidth();
            cellHeight = prefs.getLandscapeCellHeight();
        } else {
            cellWidth = prefs.getPortraitCellWidth();
            cellHeight = prefs.getPortraitCellHeight();
        }
        hotseatIconSize = prefs.getLandscapeCellWidth();
        hotseatScale = prefs.getLandscapeCellHeight();

        workspaceInfiniteScrolling = prefs.isHomeScreenInfiniteScrolling();
        workspaceElasticScrolling = prefs.isHomeScreenElasticScrolling();
        workspaceOverscrollEffect = prefs.isHomeScreenOverscrollEffect();
        workspaceScrollSpeed = prefs.getHomeScreenScrollSpeed();
        workspaceTransitionEffect = prefs.getHomeScreenTransitionEffect();
        iconTextShadows = prefs.isHomeScreenLabelShadow();
        searchBarTextColor = prefs.getSearchBarTextColor();

        dockInfiniteScrolling = prefs.isDockInfiniteScrolling();
        dockElasticScrolling = prefs.isDockElasticScrolling();
        dockScrollSpeed = prefs.getDockScrollSpeed();
        showSearchBar = prefs.isDrawerShowSearchBar();

        searchWidgetEnabled = prefs.isSearchWidgetEnabled();

        notifications = prefs.isNotificationsEnabled();
        torneDorFromSearch = prefs.isTorneDorFromSearch();

        overlappingWidgets = prefs.isOverlappingWidgets();
        widgetPadding = prefs.getWidgetPadding();

        iconSheetSize = prefs.getIconSheetSize();
        // The stored size is read first and then overridden with 1 when the icon sheet is off, so
        // a stored 4 with the sheet disabled ends up as 1.
        if (!prefs.isIconSheetEnabled()) iconSheetSize = 1;
        folderColumns = prefs.getFolderColumns();

        folderBackgroundStyle = prefs.getFolderBackgroundStyle();
        folderBackgroundAlpha = prefs.getFolderBackgroundAlpha();
        folderIconScale = prefs.getFolderIconScale() / 100f;

        folderLabelColor = prefs.getFolderLabelColor();
        folderLabelStyle = prefs.getFolderLabelStyle();
        folderShowLabels = prefs.isFolderShowLabels();
        // A stored 90 gives a folder scale of 0.9f.
        folderScale = prefs.getFolderScale() / 100f;

        badgeShape = prefs.getBadgeShape();
        badgeColor = prefs.getBadgeColor();
        // Same rule for badges: a stored 120 gives 1.2f.
        badgeSize = prefs.getBadgeSize() / 100f;

        iconStyle = prefs.getIconStyle();

        showHomeScreenIndicator = prefs.isShowHomeScreenIndicator();

        screenOrientation = prefs.getScreenOrientation();
        homeKeyAction = prefs.getHomeKeyAction();
        homeKeyToDefaultScreen = prefs.isHomeKeyToDefaultScreen();

        folderPreviewStyle = prefs.getFolderPreview();
        folderAnimation = prefs.getFolderAnimation();
        hideFolderName = prefs.isHideFolderName();
        // Label size becomes a factor too: a stored 80 gives 0.8f.
        folderLabelSize = prefs.getFolderLabelSize() / 100f;
        folderLabelShadow = prefs.isFolderLabelShadow();
        folderLabelShadowColor = prefs.getFolderLabelShadowColor();
        autoMergeFolders = prefs.isAutoMergeFolders();

        enableQuickAction = prefs.isQuickActionEnabled();
        pinchInAction = prefs.getPinchInAction();
        pinchOutAction = prefs.getPinchOutAction();
        doubleTapSwipeUpAction = prefs.getDoubleTapSwipeUpAction();
        doubleTapSwipeDownAction = prefs.getDoubleTapSwipeDownAction();
        swipeUpAction = prefs.getSwipeUpAction();
        swipeDownAction = prefs.getSwipeDownAction();
        desktopDoubleTapAction = prefs.getDoubleTapAction();
        twoFingerSwipeUpAction = prefs.getTwoFingerSwipeUpAction();
        twoFingerSwipeDownAction = prefs.getTwoFingerSwipeDownAction();
        drawerTouchFeedback = prefs.isDrawerTouchFeedback();
        iconLongPressFeedback = prefs.isIconLongPressFeedback();
        desktopLongPressFeedback = prefs.isDesktopLongPressFeedback();
        searchBarHeight = prefs.getSearchBarHeight();
        searchSuggestionColor = prefs.getSearchSuggestionColor();
        searchBarPosition = prefs.getSearchBarPosition();
        searchHintSize = prefs.getSearchHintSize();
        searchSpacing = prefs.getSearchSpacing();

        autoLaunchFirstResult = prefs.isAutoLaunchFirstResult();
        // Same getter as searchHistory. Only searchHistory has a listener branch, so this copy
        // keeps its constructor value.
        showSearchHistory = prefs.isSearchHistory();
        searchResultsCount = prefs.getSearchResultsCount();

        phoneApp = prefs.getPhoneApp();
        smsApp = prefs.getSmsApp();
        emailApp = prefs.getEmailApp();

        appAnimation = prefs.getAppAnimation();
        iconTextSize = prefs.getIconTextSize();
        searchIconShape = prefs.getSearchIconShape();


        menuWallpaper = prefs.isMenuWallpaper();
        menuShowHomeScreen = prefs.isMenuShowHomeScreen();
        menuShowHiddenApp = prefs.isMenuShowHiddenApp();
        menuAppLock = prefs.isMenuAppLock();
        menuShowGesture = prefs.isMenuShowGesture();
        menuTheme = prefs.isMenuTheme();
        menuLockDesktop = prefs.isMenuLockDesktop();
        menuManageApps = prefs.isMenuManageApps();
        menuSearch = prefs.isMenuSearch();
        menuNotifications = prefs.isMenuNotifications();
        menuPreferences = prefs.isMenuPreferences();
        menuSettings = prefs.isMenuSettings();
        menuAdd = prefs.isMenuAdd();
        drawerPaginatedDirection = prefs.getDrawerPaginatedDirection();
        customScreenWifi = prefs.isCustomScreenWifi();
        customScreenDevice = prefs.isCustomScreenDevice();

        showApexWallpaperDialog = prefs.isShowApexWallpaperDialog();

        folderBackground = prefs.getFolderIconBackground();
        homeScreenHorizontalMargin = prefs.getHomeScreenHorizontalMargin();
        homeScreenVerticalMargin = prefs.getHomeScreenVerticalMargin();
        dockHorizontalMargin = prefs.getDockHorizontalMargin();
        dockVerticalMargin = prefs.getDockVerticalMargin();
        showDock = prefs.isShowDock();
        dockScrolling = prefs.isDockScrolling();
        drawerPortraitRows = prefs.getDrawerPortraitGridRows();
        drawerLandscapeRows = prefs.getDrawerLandscapeGridRows();
        drawerLandscapeColumns = prefs.getDrawerLandscapeGridColumns();
        // The three label sizes follow the percentage rule: a stored 110 gives 1.1f.
        iconTextScale = prefs.getHomeScreenLabelSize() / 100f;
        dockIconTextScale = prefs.getDockLabelSize() / 100f;
        drawerIconTextScale = prefs.getDrawerIconTextSize() / 100f;

        // These are static fields of FeatureFlags, so they hold for everything that reads those
        // flags, and each new LaunchConfig overwrites them.
        FeatureFlags.LAUNCHER3_ALL_APPS_PULL_UP = allAppsPullUp;
        // iconNormalization still holds its true initializer at this point, so the disable flag is
        // set to false.
        FeatureFlags.LAUNCHER3_DISABLE_ICON_NORMALIZATION = !iconNormalization;

        // The listener stays registered on the helper until unregisterListener is called.
        prefs.registerPreferenceListener(this);
    }

    /**
     * Detaches this instance from the helper. After this no change reaches
     * onSharedPreferenceChanged, and every field keeps its last value.
     */
    public void unregisterListener() {
        prefs.unregisterPreferenceListener(this);
    }

    /**
     * Picks the page indicator view id from the style string. Only an exact, case-sensitive "DOT"
     * selects the dot indicator. Any other value, null included, gives the default id, because
     * equals is called on the literal.
     */
    public int getPageIndicatorId() {
        if ("DOT".equals(pageIndicatorStyle)) {
            return R.id.dot_page_indicator;
        } else {
            return R.id.page_indicator;
        }
    }

    /**
     * Until this is called, changes to any key other than the custom-screen and hidden-app keys
     * are ignored completely, and that includes restart counting.
     */
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Runs for every changed key, comparing it against resource strings one at a time. The
     * custom-screen and hidden-app branches come first and work without a Launcher. With a
     * Launcher, a key passes the restart check and then, separately, the else-if chain. So a key
     * that appears in both, such as the transparent notification bar, transition effect,
     * crosshairs or screen orientation key, counts toward a restart and also updates its field.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Log tag used only by the hidden-app branch.
        String TAG = "jdoe";
        // Resolved with the stored context rather than the launcher, which is why this branch
        // works before setLauncher.
        if (key.equals(context.getString(R.string.pref_show_custom_screen_key))) {

            // Only the field changes here; this branch makes no call into the launcher.
            showCustomScreen = prefs.isShowCustomScreen();

        } else if (key.equals("hidden_apps")) {
            // This key is the literal "hidden_apps", not a resource string. The set is re-read
            // from the repository, not from prefs.
            Set set = AppContainer.getInstance(context).getAppRepository().getHiddenApps();
            // Set equality compares contents, so a write that leaves the same apps hidden triggers
            // no refresh. Only a changed set replaces the reference.
            if (!set.equals(hiddenApps)) {
                this.hiddenApps = set;
                Log.e(TAG, "onSharedPreferenceChanged get new hiddenApps " + hiddenApps);
                // Without a Launcher the new set is still stored, but the list refresh is skipped.
                if (launcher == null) {
                    return;
                }
                // Called after the field is replaced, so anything that reads this config during
                // the refresh sees the new set.
                launcher.refreshAppList();
            }
        } else if (launcher != null) {

            // Keys in this list are not applied to a field at this point; they only go through the
            // restart counter below. Each comparison resolves its key string through the
            // launcher's resources.
            if (key.equals(launcher.getString(R.string.pref_transparent_notification_bar_key))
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
                // The first change of such a key is only recorded; later changes go to LauncherRestarter
                if (SharedPrefs.getInstance(context).getInt(key,0) == 0) {
                    // The marker is stored under the changed key's own name, so each key in the
                    // list gets its own first-change allowance. Nothing in this class resets the
                    // marker, so every later change of that key schedules a restart.
                    SharedPrefs.getInstance(context).setInt(key, 1);
                } else {
                    LauncherRestarter.scheduleReboot(true, key);
                }
            }

            // This chain runs for every key once a Launcher is set, whether or not the key matched
            // the restart list. The first matching branch wins.
            if (key.equals(launcher.getString(R.string.pref_default_screen_key))) {
                // This class keeps no copy of the default screen; it only asks the workspace to
                // set its default page.
                launcher.getWorkspace().setDefaultPage();
            } else if (key.equals(launcher.getString(R.string.pref_home_screen_infinite_scrolling_key))) {
                workspaceInfiniteScrolling = prefs.isHomeScreenInfiniteScrolling();
                // The workspace field is written directly, so the new scrolling mode takes effect
                // without a restart.
                launcher.getWorkspace().mInfiniteScrolling = workspaceInfiniteScrolling;
            } else if (key.equals(launcher.getString(R.string.pref_home_screen_elastic_scrolling_key))) {
                workspaceElasticScrolling = prefs.isHomeScreenElasticScrolling();
                // Elastic scrolling goes through a setter on the workspace, while the neighbouring
                // branches assign workspace fields directly.
                launcher.getWorkspace().setElasticScrolling(workspaceElasticScrolling);
            } else if (key.equals(launcher.getString(R.string.pref_home_screen_overscroll_effect_key))) {
                workspaceOverscrollEffect = prefs.isHomeScreenOverscrollEffect();
                launcher.getWorkspace().mOverscrollEffect = workspaceOverscrollEffect;
            } else if (key.equals(launcher.getString(R.string.pref_home_screen_scroll_speed_key))) {
                workspaceScrollSpeed = prefs.getHomeScreenScrollSpeed();
                launcher.getWorkspace().mScrollSpeed = workspaceScrollSpeed;
            } else if (key.equals(launcher.getString(R.string.pref_home_screen_transition_effect_key))) {
                workspaceTransitionEffect = prefs.getHomeScreenTransitionEffect();
                // The transition effect key is also in the restart list, so this live update runs
                // alongside the restart count.
                launcher.getWorkspace().mTransitionEffect = workspaceTransitionEffect;
            } else if (key.equals(launcher.getString(R.string.pref_widgets_in_dock_key))) {
                widgetsInDock = prefs.isWidgetsInDock();
            } else if (key.equals(launcher.getString(R.string.pref_hide_notification_bar_key))) {
                hideNotificationBar = prefs.isHideNotificationBar();
                // The field changes before the call, so the check sees the new value if it reads
                // this config.
                launcher.checkHideNotificationBar();
            } else if (key.equals(launcher.getString(R.string.pref_transparent_notification_bar_key))) {
                // This key is also in the restart list, so only the field is refreshed here.
                transparentNotificationBar = prefs.isTransparentNotificationBar();
            } else if (key.equals(launcher.getString(R.string.pref_hide_home_screen_crosshairs_key))) {
                hideHomeScreenCrosshairs = prefs.isHideHomeScreenCrosshairs();
            } else if (key.equals(launcher.getString(R.string.pref_home_screen_add_icon_key))) {
                homeScreenAddIcon = prefs.isHomeScreenAddIcon();

            } else if (key.equals(launcher.getString(R.string.pref_search_as_overlay_key))) {
                searchAsOverlay = prefs.isSearchAsOverlay();

            } else if (key.equals(launcher.getString(R.string.pref_search_app_key))) {
                searchApp = prefs.isSearchApp();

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
                drawerBackgroundColor = prefs.getDrawerBackgroundColor();
                // Same order as the notification bar branch: the field first, then the launcher's
                // transparency check.
                launcher.checkTransparentDrawerBackground();
            } else if (key.equals(launcher.getString(R.string.pref_drawer_search_text_color_key))) {
                drawerSearchTextColor = prefs.getDrawerSearchTextColor();
            } else if (key.equals(launcher.getString(R.string.pref_drawer_background_alpha_key))) {
                drawerBackgroundAlpha = prefs.getDrawerBackgroundAlpha();
                // The alpha change triggers the same transparency check as the background color.
                launcher.checkTransparentDrawerBackground();
            } else if (key.equals(launcher.getString(R.string.pref_drawer_close_on_launch_key))) {
                drawerCloseOnLaunch = prefs.isDrawerCloseOnLaunch();

            } else if (key.equals(launcher.getString(R.string.pref_dock_infinite_scrolling_key))) {
                dockInfiniteScrolling = prefs.isDockInfiniteScrolling();
                // The dock can be absent, so each dock branch checks getHotseat() before writing
                // to it. The config field is updated either way.
                if (launcher.getHotseat() != null) {
                    launcher.getHotseat().mInfiniteScrolling = dockInfiniteScrolling;
                }
            } else if (key.equals(launcher.getString(R.string.pref_dock_elastic_scrolling_key))) {
                dockElasticScrolling = prefs.isDockElasticScrolling();
                if (launcher.getHotseat() != null) {
                    launcher.getHotseat().setElasticScrolling(dockElasticScrolling);
                }
            } else if (key.equals(launcher.getString(R.string.pref_dock_scroll_speed_key))) {
                dockScrollSpeed = prefs.getDockScrollSpeed();
                if (launcher.getHotseat() != null) {
                    launcher.getHotseat().mScrollSpeed = dockScrollSpeed;
                }
            } else if (key.equals(launcher.getString(R.string.pref_notifications_key))) {
                notifications = prefs.isNotificationsEnabled();
                // Forwards the new flag to the launcher's notifier manager, so the change takes
                // effect without a restart.
                launcher.mNotifierManager.setEnableNotifications(notifications);
            } else if (key.equals(launcher.getString(R.string.pref_phone_app_key))) {
                phoneApp = prefs.getPhoneApp();
            } else if (key.equals(launcher.getString(R.string.pref_sms_app_key))) {
                smsApp = prefs.getSmsApp();
            } else if (key.equals(launcher.getString(R.string.pref_email_app_key))) {
                emailApp = prefs.getEmailApp();
            } else if (key.equals(launcher.getString(R.string.pref_app_animation_key))) {
                appAnimation = prefs.getAppAnimation();
            } else if (key.equals(launcher.getString(R.string.pref_home_key_action_key))) {
                homeKeyAction = prefs.getHomeKeyAction();
            } else if (key.equals(launcher.getString(R.string.pref_home_key_to_default_screen_key))) {
                homeKeyToDefaultScreen = prefs.isHomeKeyToDefaultScreen();

            } else if (key.equals(launcher.getString(R.string.pref_enable_quick_action_key))) {
                enableQuickAction = prefs.isQuickActionEnabled();
            } else if (key.equals(launcher.getString(R.string.pref_screen_orientation_key))) {
                // Screen orientation is also in the restart list, so this field update comes on
                // top of the restart count.
                screenOrientation = prefs.getScreenOrientation();
            } else if (key.equals(launcher.getString(R.string.pref_pinch_in_action_key))) {
                pinchInAction = prefs.getPinchInAction();
            } else if (key.equals(launcher.getString(R.string.pref_pinch_out_action_key))) {
                pinchOutAction = prefs.getPinchOutAction();
            } else if (key.equals(launcher.getString(R.string.pref_double_tap_swipe_up_action_key))) {
                doubleTapSwipeUpAction = prefs.getDoubleTapSwipeUpAction();
            } else if (key.equals(launcher.getString(R.string.pref_double_tap_swipe_down_action_key))) {
                doubleTapSwipeDownAction = prefs.getDoubleTapSwipeDownAction();
            } else if (key.equals(launcher.getString(R.string.pref_swipe_up_action_key))) {
                swipeUpAction = prefs.getSwipeUpAction();
            } else if (key.equals(launcher.getString(R.string.pref_swipe_down_action_key))) {
                swipeDownAction = prefs.getSwipeDownAction();
            } else if (key.equals(launcher.getString(R.string.pref_desktop_double_tap_action_key))) {
                desktopDoubleTapAction = prefs.getDoubleTapAction();
            } else if (key.equals(launcher.getString(R.string.pref_two_finger_swipe_up_action_key))) {
                twoFingerSwipeUpAction = prefs.getTwoFingerSwipeUpAction();
            } else if (key.equals(launcher.getString(R.string.pref_two_finger_swipe_down_action_key))) {
                twoFingerSwipeDownAction = prefs.getTwoFingerSwipeDownAction();
            } else if (key.equals(launcher.getString(R.string.pref_drawer_touch_feedback_key))) {
                drawerTouchFeedback = prefs.isDrawerTouchFeedback();
            } else if (key.equals(launcher.getString(R.string.pref_icon_long_press_feedback_key))) {
                iconLongPressFeedback = prefs.isIconLongPressFeedback();
            } else if (key.equals(launcher.getString(R.string.pref_desktop_long_press_feedback_key))) {
                desktopLongPressFeedback = prefs.isDesktopLongPressFeedback();
            } else if (key.equals(launcher.getString(R.string.pref_app_animation_key))) {
                appAnimation = prefs.getAppAnimation();
            } else if (key.equals(launcher.getString(R.string.pref_menu_show_home_screen_key))) {
                menuShowHomeScreen = prefs.isMenuShowHomeScreen();
            } else if (key.equals(launcher.getString(R.string.pref_menu_show_hidden_app_key))) {
                menuShowHiddenApp = prefs.isMenuShowHiddenApp();
            } else if (key.equals(launcher.getString(R.string.pref_menu_show_gesture_key))) {
                menuShowGesture = prefs.isMenuShowGesture();
            } else if (key.equals(launcher.getString(R.string.pref_menu_wallpaper_key))) {
                menuWallpaper = prefs.isMenuWallpaper();
            } else if (key.equals(launcher.getString(R.string.pref_menu_theme_key))) {
                menuTheme = prefs.isMenuTheme();
            } else if (key.equals(launcher.getString(R.string.pref_menu_manage_apps_key))) {
                menuManageApps = prefs.isMenuManageApps();
            } else if (key.equals(launcher.getString(R.string.pref_menu_lock_desktop_key))) {
                menuLockDesktop = prefs.isMenuLockDesktop();
            } else if (key.equals(launcher.getString(R.string.pref_menu_search_key))) {
                menuSearch = prefs.isMenuSearch();
            } else if (key.equals(launcher.getString(R.string.pref_menu_notifications_key))) {
                menuNotifications = prefs.isMenuNotifications();
            } else if (key.equals(launcher.getString(R.string.pref_menu_preferences_key))) {
                menuPreferences = prefs.isMenuPreferences();
            } else if (key.equals(launcher.getString(R.string.pref_menu_settings_key))) {
                menuSettings = prefs.isMenuSettings();
            } else if (key.equals(launcher.getString(R.string.pref_drawer_paginated_direction))) {
                drawerPaginatedDirection = prefs.getDrawerPaginatedDirection();
            } else if (key.equals(launcher.getString(R.string.pref_menu_add_key))) {
                menuAdd = prefs.isMenuAdd();
            } else if (key.equals(launcher.getString(R.string.pref_show_apex_wallpaper_dialog))) {
                showApexWallpaperDialog = prefs.isShowApexWallpaperDialog();
            } else if (key.equals(launcher.getString(R.string.pref_custom_screen_wifi_key))) {
                customScreenWifi = prefs.isCustomScreenWifi();
            } else if (key.equals(launcher.getString(R.string.pref_custom_screen_device_key))) {
                customScreenDevice = prefs.isCustomScreenDevice();
            } else if (key.equals(launcher.getString(R.string.pref_menu_app_lock))) {
                // A key that matches no branch, including keys read only by the constructor,
                // changes nothing in this method.
                menuAppLock = prefs.isMenuAppLock();
            }
        }
    }
}
