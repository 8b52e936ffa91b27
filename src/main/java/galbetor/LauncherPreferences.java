/*
 * Provides typed getters and setters for the launcher's settings on top of the base preference
 * store, which supplies the context, the preferences field and the get and set helpers used
 * throughout. Most reads pass a key taken from string resources plus a fallback that is either a
 * resource value or a literal. Several fallbacks are chosen at call time from other state: whether
 * the device profile scrolls horizontally, the current workspace type, the launcher style, whether
 * the drawer is shown and whether the custom screen is shown. A few getters check the stored value
 * against a resource array and replace unknown values, and the default-screen pair shifts the
 * index by one when the custom screen is on. Callers can also register change listeners on the
 * same SharedPreferences, take a raw editor, or read and write any key by name.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.renrafen.velrevel.browser.search.BingSearchConfig;
import com.ixrazo.launcher.R;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.WorkspaceTypeManager;
import com.android.launcher3.WorkspaceType;

/**
 * Methods ending in Res pass resource ids for both key and fallback, while the others resolve the
 * key with context.getString and pass an already resolved fallback value. Some keys are written as
 * string literals rather than resources, so any other code that reads or writes those keys must
 * use exactly the same spelling.
 */
public class LauncherPreferences extends galbetor.PreferenceStore {
    /**
     * Built once in the constructor from an application-level context and never replaced, so the
     * helper never holds on to the context that was passed in.
     */
    private final ThemePreferences settingsHelper;

    /**
     * A null context is accepted. In that case the helper is built from the app-wide context, and
     * the preferences field keeps whatever value the base constructor gave it.
     */
    public LauncherPreferences(Context context) {
        super(context);
        if (context != null) {
            // getApplicationContext is used here because the helper is stored for the lifetime of
            // this object, and an activity context would stay referenced for that long.
            settingsHelper = new ThemePreferences(context.getApplicationContext());
            // The package name plus "_preferences" is the same file that the platform's default
            // shared preferences use. Values written by preference screens that use that default
            // store can therefore be read here. MODE_PRIVATE keeps the file readable only by this
            // app.
            preferences = context.getSharedPreferences(
                    context.getPackageName()
                            + "_preferences", Context.MODE_PRIVATE);
        } else {
            // The preferences field is not assigned on this path, so every read and write relies
            // on the base store having set it up without a context.
            settingsHelper = new ThemePreferences(LauncherApplication.getAppContext());
        }
    }

    /**
     * A linear scan that returns on the first match. TextUtils.equals treats two nulls as equal,
     * so a null value matches a null element. An empty array always gives false.
     */
    private static boolean containsString(String[] array, String value) {
        for (String s : array) {
            // Comparison is exact and case-sensitive. For example, "dot" does not match "DOT".
            if (TextUtils.equals(s, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds nothing to the base removal. getBadgeColor calls this to drop its entry before it reads
     * again.
     */
    @Override
    public void remove2(String key) {
        super.remove2(key);
    }

    /**
     * Returns the single helper created in the constructor, so every caller shares that one
     * instance.
     */
    public ThemePreferences getSettingsHelper() {
        return settingsHelper;
    }

    public boolean isAutoMergeFolders() {
        return getBooleanRes(R.string.pref_auto_merge_folders_key, R.bool.pref_auto_merge_folders_default);
    }

    /**
     * hasDockBackground compares the stored string exactly against "NONE", so a value meant to
     * turn the background off must be written in that exact form.
     */
    public void setDockBackground(String value) {
        setStringRes(R.string.pref_dock_background_key, value);
    }

    /**
     * The fallback comes from the pref_dock_background_none resource. Whether an unset key counts
     * as having a background therefore depends on whether that resource's text equals "NONE".
     */
    public String getDockBackground() {
        return getString2(context.getString(R.string.pref_dock_background_key),
                context.getString(R.string.pref_dock_background_none));
    }

    /** True unless the dock background is set to "NONE". */
    public boolean hasDockBackground() {
        // "NONE".equals is safe with null, so a null result, an empty string or any other spelling
        // all give true. Only an exact "NONE" gives false.
        return !"NONE".equals(getDockBackground());
    }

    /**
     * Writes through setStringSync, while most other string setters here use setString. The
     * sorting value is read back by getDrawerAppsSorting from the same key.
     */
    public void setDrawerAppsSorting(String value) {
        setStringSync(context.getString(R.string.pref_drawer_apps_sorting_key), value);
    }

    /**
     * The six grid setters below write the same keys that the grid getters near the end read with
     * a fallback of 0. A stored value replaces that 0 for the matching orientation and area.
     */
    public void setDrawerLandscapeGridRows(int rows) {
        setIntRes(R.string.pref_drawer_landscape_grid_rows_key, rows);
    }

    public void setDrawerLandscapeGridColumns(int columns) {
        setIntRes(R.string.pref_drawer_landscape_grid_columns_key, columns);
    }

    public void setDrawerPortraitGridRows(int rows) {
        setIntRes(R.string.pref_drawer_portrait_grid_rows_key, rows);
    }

    public void setDrawerPortraitGridColumns(int columns) {
        setIntRes(R.string.pref_drawer_portrait_grid_columns_key, columns);
    }

    public void setHomeScreenGridRows(int rows) {
        setIntRes(R.string.pref_home_screen_grid_rows_key, rows);
    }

    public void setHomeScreenGridColumns(int cols) {
        setIntRes(R.string.pref_home_screen_grid_columns_key, cols);
    }

    /**
     * Removes the stored lock method through removeAsync rather than loading anything. Once the
     * removal takes effect, getScreenLockMethod returns its null fallback until
     * setScreenLockMethod writes a value again.
     */
    public void loadScreenLockMethod() {
        removeAsync(context.getString(R.string.pref_screen_lock_method_key));
    }

    /**
     * Pairs with getScreenLockMethod, which reads the same key with a null fallback.
     */
    public void setScreenLockMethod(String value) {
        setString(context.getString(R.string.pref_screen_lock_method_key), value);
    }

    /**
     * The fallback boolean is resolved from resources on every call, before the preference is
     * read. getBooleanRes does the same lookup with resource ids.
     */
    public boolean isExternalNotifiers() {
        return getBoolean2(context.getString(R.string.pref_external_notifiers_key),
                context.getResources().getBoolean(R.bool.pref_external_notifiers_default));
    }

    /**
     * getNumberOfDockIcons reads this key back with a fallback of 0.
     */
    public void setNumberOfDockIcons(int icons) {
        setInt(context.getString(R.string.pref_number_of_dock_icons_key), icons);
    }

    public void setNotificationsEnabled(boolean enabled) {
        setBoolean(context.getString(R.string.pref_notifications_key), enabled);
    }

    /**
     * All margin getters return strings, not numbers. Any parsing into a size is left to the
     * caller, so stored values keep whatever format the writer used.
     */
    public String getDockHorizontalMargin() {
        return getString2(context.getString(R.string.pref_dock_horizontal_margin_key),
                context.getString(R.string.pref_dock_horizontal_margin_default));
    }

    public String getDockVerticalMargin() {
        return getString2(context.getString(R.string.pref_dock_vertical_margin_key),
                context.getString(R.string.pref_dock_vertical_margin_default));
    }

    public String getDrawerHorizontalMargin() {
        return getString2(context.getString(R.string.pref_drawer_horizontal_margin_key),
                context.getString(R.string.pref_drawer_horizontal_margin_default));
    }

    public String getDrawerVerticalMargin() {
        return getString2(context.getString(R.string.pref_drawer_vertical_margin_key),
                context.getString(R.string.pref_drawer_vertical_margin_default));
    }

    /**
     * Same pattern as the dock and drawer margins, but through getStringRes, which takes the key
     * and default as resource ids.
     */
    public String getHomeScreenHorizontalMargin() {
        return getStringRes(R.string.pref_home_screen_horizontal_margin_key,
                R.string.pref_home_screen_horizontal_margin_default);
    }

    public String getHomeScreenVerticalMargin() {
        return getStringRes(R.string.pref_home_screen_vertical_margin_key,
                R.string.pref_home_screen_vertical_margin_default);
    }

    /**
     * Reads any key by name with a null fallback, bypassing the per-setting defaults. The caller
     * has to handle null when nothing is stored.
     */
    public String getRawPreference(String key) {
        return getString2(key, null);
    }

    public String getBadgePosition() {
        return getString2(context.getString(R.string.pref_badge_position_key),
                context.getString(R.string.pref_badge_position_default));
    }

    public boolean isTransparentNotificationBar() {
        return getBooleanRes(R.string.pref_transparent_notification_bar_key,
                R.bool.pref_transparent_notification_bar_default);
    }

    public boolean isQuickActionEnabled() {
        return getBoolean2(context.getString(R.string.pref_enable_quick_action_key),
                context.getResources().getBoolean(R.bool.pref_enable_quick_action_default));
    }

    /**
     * This writes the same key resource that getDockLabelMargin reads. If the resource name
     * changes, both places must change together.
     */
    public void setDockLabelMargin(int margin) {
        setInt(context.getString(R.string.pref_dock_label_marign_key), margin);
    }

    public void setDockIconScale(int scale) {
        setInt(context.getString(R.string.pref_dock_icon_scale_key), scale);
    }

    public void setDockLabelSize(int size) {
        setInt(context.getString(R.string.pref_dock_label_size_key), size);
    }

    public void setDockSizeScale(int scale) {
        setInt(context.getString(R.string.pref_dock_size_scale_key), scale);
    }

    public boolean isResizeAnyWidget() {
        return getBooleanRes(R.string.pref_resize_any_widget_key,
                R.bool.pref_resize_any_widget_default);
    }

    /**
     * Stores the enum's intValue. getDefaultScreenType turns it back into an enum with
     * WorkspaceType.fromInt. Passing a null type throws a NullPointerException when intValue is
     * read.
     */
    public void setDefaultScreenType(WorkspaceType type) {
        setIntRes(R.string.pref_default_screen_type, type.intValue);
    }

    /**
     * The literal key here must match isShowRequestPermissionDialog, which reads it with a
     * fallback of false.
     */
    public void setShowRequestPermissionDialog(boolean show) {
        setBoolean("show_request_permission_dialog", show);
    }

    public boolean isShowRequestPermissionDialog() {
        return getBoolean2("show_request_permission_dialog", false);
    }

    /**
     * Reads the badge colour, falling back to the bubble badge colour resource. If the first read
     * throws anything at all, the stored entry is removed and the read is tried once more.
     */
    public int getBadgeColor() {
        try {
            // getResources().getColor is resolved before the read on both attempts, so the
            // fallback colour is always the same resource value.
            return getInt(context.getString(R.string.pref_badge_color_key),
                    context.getResources().getColor(R.color.bubble_badge_color));
        } catch (Throwable tr) {
            // Removing the key first means the second read finds nothing stored and returns the
            // resource colour. If that second attempt also throws, the exception is not caught and
            // reaches the caller.
            remove2(context.getString(R.string.pref_badge_color_key));
            return getInt(context.getString(R.string.pref_badge_color_key),
                    context.getResources().getColor(R.color.bubble_badge_color));
        }
    }

    public boolean isDesktopLongPressFeedback() {
        return getBoolean2(context.getString(R.string.pref_desktop_long_press_feedback_key),
                context.getResources().getBoolean(R.bool.pref_desktop_long_press_feedback_default));
    }

    public String getEmailApp() {
        return getString2(context.getString(R.string.pref_email_app_key), "");
    }

    public String getFolderBackgroundStyle() {
        return getStringRes(R.string.pref_folder_background_style_key,
                R.string.pref_folder_background_style_default);
    }

    public int getFolderBackgroundAlpha() {
        return getIntRes(R.string.pref_folder_background_alpha_key,
                R.integer.pref_folder_background_alpha_default);
    }

    public String getFolderPreview() {
        return getStringRes(R.string.pref_folder_preview_key, R.string.pref_folder_preview_default);
    }

    public String getDoubleTapSwipeDownAction() {
        return getString2(context.getString(R.string.pref_double_tap_swipe_down_action_key),
                context.getString(R.string.pref_double_tap_swipe_down_action_default));
    }

    /**
     * The fallback depends on DeviceProfile.needHorizontalScroll at the moment of the call. A
     * stored value wins in either layout; only an unset key picks between the horizontal and
     * vertical default resources.
     */
    public String getDrawerFoldersPosition() {
        if (DeviceProfile.needHorizontalScroll()) {
            return getString2(context.getString(R.string.pref_drawer_folders_position_key),
                    context.getString(R.string.pref_drawer_folders_position_default_horizental));
        }
        return getString2(context.getString(R.string.pref_drawer_folders_position_key),
                context.getString(R.string.pref_drawer_folders_position_default_vertical));
    }

    public String getDoubleTapSwipeUpAction() {
        return getString2(context.getString(R.string.pref_double_tap_swipe_up_action_key),
                context.getString(R.string.pref_double_tap_swipe_up_action_default));
    }

    /**
     * Like the folder position, the fallback is the close resource when scrolling is horizontal
     * and the open resource otherwise. A stored choice applies to both layouts.
     */
    public boolean isDrawerFrequentApp() {
        if (DeviceProfile.needHorizontalScroll()) {
            return getBoolean2(context.getString(R.string.pref_drawer_frequent_app_key),
                    context.getResources().getBoolean(R.bool.pref_drawer_frequent_app_default_close));
        }
        return getBoolean2(context.getString(R.string.pref_drawer_frequent_app_key),
                context.getResources().getBoolean(R.bool.pref_drawer_frequent_app_default_open));
    }

    public boolean isDrawerAllAppsPullUp() {
        return getBooleanRes(R.string.pref_drawer_all_apps_pull_up_key,
                R.bool.pref_drawer_all_apps_pull_up_default);
    }

    /**
     * Returns true until clearIconCacheFlag writes false under the same key. A caller can check
     * this, do its one-off removal, then clear the flag so later launches skip that work.
     */
    public boolean isRemoveIconCacheV1() {
        return getBoolean2(context.getResources().getString(R.string.pref_need_remove_icon_cache_v1),
                true);
    }

    /**
     * Writes false to the key that isRemoveIconCacheV1 reads. Removing the key instead would bring
     * back its true fallback.
     */
    public void clearIconCacheFlag() {
        setBoolean(context.getResources().getString(R.string.pref_need_remove_icon_cache_v1), false);
    }

    /**
     * Fallback is true, so this reports true until some code stores false under this key.
     */
    public boolean isShowApexWallpaperDialog() {
        return getBoolean2(context.getString(R.string.pref_show_apex_wallpaper_dialog), true);
    }

    /**
     * The counterpart of getRawPreference: it writes any key as a string through setString. A key
     * used here that is also read as another type elsewhere will hold a string.
     */
    public void setRawPreference(String key, String value) {
        setString(key, value);
    }

    /**
     * The workspace type is checked on every call, so only the fallback colour follows a switch to
     * full screen. A colour already stored is returned unchanged in every workspace type.
     */
    public int getDrawerBackgroundColor() {
        if (WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen) {
            return getInt(context.getString(R.string.pref_drawer_background_color_key),
                    context.getResources().getColor(R.color.vivo_new_all_apps_container_color));
        }
        return getInt(context.getString(R.string.pref_drawer_background_color_key),
                context.getResources().getColor(R.color.all_apps_container_color));
    }

    /**
     * Same split as the background colour: the full-screen type picks its own integer default
     * resource, and a stored alpha overrides both.
     */
    public int getDrawerBackgroundAlpha() {
        if (WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen) {
            return getIntRes(R.string.pref_drawer_background_alpha_key,
                    R.integer.pref_drawer_background_alpha_vivo_new_default);
        }
        return getIntRes(R.string.pref_drawer_background_alpha_key,
                R.integer.pref_drawer_background_alpha_default);
    }

    public String getDockScrollSpeed() {
        return getStringRes(R.string.pref_dock_scroll_speed_key, R.string.pref_dock_scroll_speed_default);
    }

    /**
     * SharedPreferences keeps only weak references to registered listeners, so the caller must
     * hold its listener strongly or callbacks can stop after garbage collection.
     */
    public void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Reads the home screen indicator style and checks it against the indicator_style_values
     * array. An unknown value is replaced by the array's second entry.
     */
    public String getIndicatorStyle() {
        String[] indicatorStyleValues = context.getResources().getStringArray(R.array.indicator_style_values);
        String indicatorStyle;
        // Either of the two launcher-style checks switches the fallback to the literal "DOT".
        // Every other style uses the default resource. A stored value is kept whatever the style.
        if (WorkspaceTypeManager.isLauncherStyleOppo() || WorkspaceTypeManager.isLauncherStyleXiaomi()) {
            indicatorStyle = getString2(context.getResources().getString(R.string.pref_home_screen_indicator_style_key), "DOT");
        } else {
            indicatorStyle = getString2(context.getResources().getString(R.string.pref_home_screen_indicator_style_key), context.getResources().getString(R.string.pref_home_screen_indicator_style_default));
        }
        // This check catches stored values that are no longer listed, and fallbacks that are not
        // in the array. It needs at least two entries in indicator_style_values; with fewer, the
        // index below throws. The replacement is only returned, never written back.
        if (!containsString(indicatorStyleValues, indicatorStyle)) {
            indicatorStyle = indicatorStyleValues[1];
        }
        return indicatorStyle;
    }

    /**
     * Follows the indicator-style pattern but picks its fallback and its replacement by scroll
     * direction. Horizontal layouts use the horizontal resource and index 1; vertical layouts use
     * the vertical resource and index 0.
     */
    public String getDrawerPaginatedDirection() {
        Resources resources = context.getResources();
        String[] directionValues = resources.getStringArray(R.array.drawer_direction_values);
        if (DeviceProfile.needHorizontalScroll()) {
            String direction = getString2(resources.getString(R.string.pref_drawer_paginated_direction),
                    resources.getString(R.string.pref_drawer_paginated_hor));
            if (containsString(directionValues, direction)) {
                return direction;
            }
            // Index 1 is the replacement only when scrolling is horizontal, so
            // drawer_direction_values must hold at least two entries for this path.
            return directionValues[1];
        }
        String direction = getString2(resources.getString(R.string.pref_drawer_paginated_direction),
                resources.getString(R.string.pref_drawer_paginated_vertical));
        if (containsString(directionValues, direction)) {
            return direction;
        }
        // On the vertical path an unknown value falls back to index 0. For example, a stored value
        // missing from the array returns the first entry. The unknown value stays in storage.
        return directionValues[0];
    }

    public boolean isDockShowLabel() {
        return getBoolean2(context.getString(R.string.pref_dock_show_label),
                context.getResources().getBoolean(R.bool.pref_dock_show_label_default));
    }

    public String getAppAnimation() {
        return getString2(context.getString(R.string.pref_app_animation_key),
                context.getString(R.string.pref_app_animation_default));
    }

    /**
     * The workspace type picks the literal fallback: "SEARCH" in full screen and
     * "SHOW_NOTIFICATIONS" otherwise. A stored action is returned in both cases.
     */
    public String getSwipeDownAction() {
        return WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen ? getString2(context.getString(R.string.pref_swipe_down_action_key), "SEARCH")
                : getString2(context.getString(R.string.pref_swipe_down_action_key), "SHOW_NOTIFICATIONS");
    }

    public boolean isDockScrolling() {
        return getBoolean2(context.getString(R.string.pref_dock_scrolling_key),
                context.getResources().getBoolean(R.bool.pref_dock_scrolling_default));
    }

    /**
     * Only the fallback depends on needHorizontalScroll. setDrawerAppsSorting writes one key that
     * serves both layouts.
     */
    public String getDrawerAppsSorting() {
        if (DeviceProfile.needHorizontalScroll()) {
            return getString2(context.getString(R.string.pref_drawer_apps_sorting_key),
                    context.getString(R.string.pref_drawer_apps_sorting_default_horizontal));
        } else {
            return getString2(context.getString(R.string.pref_drawer_apps_sorting_key),
                    context.getString(R.string.pref_drawer_apps_sorting_default_vertical));
        }
    }

    /**
     * When nothing is stored, -1 is passed to WorkspaceType.fromInt, so the enum returned for an
     * unset key is whatever fromInt gives for -1.
     */
    public WorkspaceType getDefaultScreenType() {
        return WorkspaceType.fromInt(getInt(context.getString(R.string.pref_default_screen_type), -1));
    }

    /**
     * Shifts the index down by one when the custom screen is shown, then raises anything at or
     * below 0 to 1. With the custom screen on, 3 is stored as 2 and 1 is stored as 1 (1 becomes 0,
     * then is raised). With it off, 0 is stored as 1.
     */
    public void setDefaultScreen(int screen) {
        // isShowCustomScreen is read at write time. Toggling it later does not rewrite the stored
        // index; only getDefaultScreen applies the offset again on each read.
        if (isShowCustomScreen()) {
            screen--;
        }
        // Covers negative input as well as zero, so the stored index is never below 1 after this
        // method.
        if (screen <= 0) {
            screen = 1;
        }
        setIntRes(R.string.pref_default_screen_key, screen);
    }

    public boolean isDockAsOverlay() {
        return getBoolean2(context.getString(R.string.pref_dock_as_overlay_key),
                context.getResources().getBoolean(R.bool.pref_dock_as_overlay_default));
    }

    /**
     * The literal key is shared with isDesktopLocked, which reads it with a fallback of false.
     */
    public void setDesktopLocked(boolean locked) {
        setBoolean("desktop_locked", locked);
    }

    public boolean isDesktopLocked() {
        return getBoolean2("desktop_locked", false);
    }

    public boolean isDockElasticScrolling() {
        return getBoolean2(context.getString(R.string.pref_dock_elastic_scrolling_key),
                context.getResources().getBoolean(R.bool.pref_dock_elastic_scrolling_default));
    }

    public boolean isDockInfiniteScrolling() {
        return getBoolean2(context.getString(R.string.pref_dock_infinite_scrolling_key),
                context.getResources().getBoolean(R.bool.pref_dock_infinite_scrolling_default));
    }

    public boolean isDrawerCloseOnLaunch() {
        return getBoolean2(context.getString(R.string.pref_drawer_close_on_launch_key),
                context.getResources().getBoolean(R.bool.pref_drawer_close_on_launch_default));
    }

    /**
     * The fallback is true, so this reports true until some code stores false under this key.
     */
    public boolean isNewApplicationInstall() {
        return getBoolean2(context.getString(R.string.pref_drawer_new_application_install_key), true);
    }

    public boolean isDrawerShowSearchBar() {
        return getBooleanRes(R.string.pref_drawer_show_search_bar_key,
                R.bool.pref_drawer_show_search_bar_default);
    }

    public boolean isDrawerShowSwipeIndicator() {
        return getBooleanRes(R.string.pref_drawer_show_swipe_indicator_key,
                R.bool.pref_drawer_show_swipe_indicator_default);
    }

    public boolean isDrawerShowScrollBar() {
        return getBooleanRes(R.string.pref_drawer_show_scroll_bar_key,
                R.bool.pref_drawer_show_scroll_bar_default);
    }

    public boolean isHomeScreenShowLabels() {
        return getBooleanRes(R.string.pref_home_screen_show_labels_key,
                R.bool.pref_home_screen_show_labels_default);
    }

    public boolean isHomeScreenElasticScrolling() {
        return getBooleanRes(R.string.pref_home_screen_elastic_scrolling_key,
                R.bool.pref_home_screen_elastic_scrolling_default);
    }

    public boolean isHomeScreenInfiniteScrolling() {
        return getBooleanRes(R.string.pref_home_screen_infinite_scrolling_key,
                R.bool.pref_home_screen_infinite_scrolling_default);
    }

    public boolean isHomeScreenOverscrollEffect() {
        return getBooleanRes(R.string.pref_home_screen_overscroll_effect_key,
                R.bool.pref_home_screen_overscroll_effect_default);
    }

    public boolean isHomeKeyToDefaultScreen() {
        return getBoolean2(context.getString(R.string.pref_home_key_to_default_screen_key),
                context.getResources().getBoolean(R.bool.pref_home_key_to_default_screen_default));
    }

    public boolean isSearchApp() {
        return getBooleanRes(R.string.pref_search_app_key, R.bool.pref_search_app_default);
    }

    public boolean isSearchContacts() {
        return getBooleanRes(R.string.pref_search_contacts_key, R.bool.pref_search_contacts_default);
    }

    public boolean isSearchHistory() {
        return getBooleanRes(R.string.pref_search_history_key, R.bool.pref_search_history_default);
    }

    public boolean isCustomScreenDevice() {
        return getBoolean2(context.getString(R.string.pref_custom_screen_device_key),
                context.getResources().getBoolean(R.bool.pref_custom_screen_device_default));
    }

    public boolean isCustomScreenWifi() {
        return getBoolean2(context.getString(R.string.pref_custom_screen_wifi_key),
                context.getResources().getBoolean(R.bool.pref_custom_screen_wifi_default));
    }

    public boolean isSearchSuggestions() {
        return getBooleanRes(R.string.pref_search_suggestions_key, R.bool.pref_search_suggestions_default);
    }

    /**
     * The key is resolved through getResources().getString, which gives the same result as
     * context.getString. The fallback is false.
     */
    public boolean isHideHomeScreenShortcut() {
        return getBoolean2(context.getResources().getString(R.string.pref_hide_home_screen_shortcut), false);
    }

    /**
     * Package-private, unlike the other getters, so only classes in this package can call it.
     */
    boolean isHomeScreenAddIcon() {
        return getBooleanRes(R.string.pref_home_screen_add_icon_key, R.bool.pref_home_screen_add_icon_default);
    }

    public boolean isHideHomeScreenShadows() {
        return getBooleanRes(R.string.pref_hide_home_screen_shadows_key,
                R.bool.pref_hide_home_screen_shadows_default);
    }

    public boolean isHideHomeScreenCrosshairs() {
        return getBooleanRes(R.string.pref_hide_home_screen_crosshairs_key,
                R.bool.pref_hide_home_screen_crosshairs_default);
    }

    public boolean isSearchAsOverlay() {
        return getBooleanRes(R.string.pref_search_as_overlay_key, R.bool.pref_search_as_overlay_default);
    }

    /**
     * isShowDock, like isShowAppDrawer, reads its fallback through getResources().getBoolean on
     * each call.
     */
    public boolean isShowDock() {
        return getBoolean2(context.getString(R.string.pref_show_dock_key),
                context.getResources().getBoolean(R.bool.pref_show_dock_default));
    }

    public boolean isHideFolderName() {
        return getBooleanRes(R.string.pref_hide_folder_name_key,
                R.bool.pref_hide_folder_name_default);
    }

    public boolean isFolderShowLabels() {
        return getBooleanRes(R.string.pref_folder_show_labels_key,
                R.bool.pref_folder_show_labels_default);
    }

    public boolean isShowAppDrawer() {
        return getBoolean2(context.getString(R.string.pref_show_app_drawer),
                context.getResources().getBoolean(R.bool.pref_show_app_drawer_default));
    }

    public String getDoubleTapAction() {
        return getString2(context.getString(R.string.pref_desktop_double_tap_action_key),
                context.getString(R.string.pref_desktop_double_tap_action_default));
    }

    /**
     * The fallback depends on whether the app drawer is shown. When it is, the swipe-up default
     * resource is used; otherwise the literal "NONE". A stored action overrides both, even when
     * the drawer is hidden.
     */
    public String getSwipeUpAction() {
        String defaultValue;
        // This is itself a preference read, so a call here makes two lookups, and setShowAppDrawer
        // changes the swipe-up result for unset keys.
        if (isShowAppDrawer()) {
            defaultValue = context.getString(R.string.pref_swipe_up_action_default);
        } else {
            defaultValue = "NONE";
        }
        return getString2(context.getString(R.string.pref_swipe_up_action_key), defaultValue);
    }

    public String getPinchInAction() {
        return getString2(context.getString(R.string.pref_pinch_in_action_key),
                context.getString(R.string.pref_pinch_in_action_default));
    }

    public String getPinchOutAction() {
        return getString2(context.getString(R.string.pref_pinch_out_action_key),
                context.getString(R.string.pref_pinch_out_action_default));
    }

    public String getTwoFingerSwipeDownAction() {
        return getString2(context.getString(R.string.pref_two_finger_swipe_down_action_key),
                context.getString(R.string.pref_two_finger_swipe_down_action_default));
    }

    public String getTwoFingerSwipeUpAction() {
        return getString2(context.getString(R.string.pref_two_finger_swipe_up_action_key),
                context.getString(R.string.pref_two_finger_swipe_up_action_default));
    }

    public String getMenuKeyLongPressAction() {
        return getString2(context.getString(R.string.pref_menu_key_long_press_action_key),
                context.getString(R.string.pref_menu_key_long_press_action_default));
    }

    public String getHomeKeyAction() {
        return getString2(context.getString(R.string.pref_home_key_action_key),
                context.getString(R.string.pref_home_key_action_default));
    }

    public boolean isIconLongPressFeedback() {
        return getBoolean2(context.getString(R.string.pref_icon_long_press_feedback_key),
                context.getResources().getBoolean(R.bool.pref_icon_long_press_feedback_default));
    }

    public boolean isMenuManageApps() {
        return getBoolean2(context.getString(R.string.pref_menu_manage_apps_key),
                context.getResources().getBoolean(R.bool.pref_menu_manage_apps_default));
    }

    public boolean isMenuShowHiddenApp() {
        return getBoolean2(context.getString(R.string.pref_menu_show_hidden_app_key),
                context.getResources().getBoolean(R.bool.pref_menu_hidden_app_default));
    }

    public boolean isMenuAppLock() {
        return getBoolean2(context.getString(R.string.pref_menu_app_lock),
                context.getResources().getBoolean(R.bool.pref_menu_app_lock_default));
    }

    public boolean isMenuShowHomeScreen() {
        return getBoolean2(context.getString(R.string.pref_menu_show_home_screen_key),
                context.getResources().getBoolean(R.bool.pref_menu_home_screen_setting_default));
    }

    public boolean isMenuAdd() {
        return getBoolean2(context.getString(R.string.pref_menu_add_key),
                context.getResources().getBoolean(R.bool.pref_menu_add_default));
    }

    public boolean isMenuWallpaper() {
        return getBoolean2(context.getString(R.string.pref_menu_wallpaper_key),
                context.getResources().getBoolean(R.bool.pref_menu_wallpaper_default));
    }

    public boolean isMenuTheme() {
        return getBoolean2(context.getString(R.string.pref_menu_theme_key),
                context.getResources().getBoolean(R.bool.pref_menu_theme_default));
    }

    public boolean isMenuPreferences() {
        return getBoolean2(context.getString(R.string.pref_menu_preferences_key),
                context.getResources().getBoolean(R.bool.pref_menu_preferences_default));
    }

    public boolean isMenuNotifications() {
        return getBoolean2(context.getString(R.string.pref_menu_notifications_key),
                context.getResources().getBoolean(R.bool.pref_menu_notifications_default));
    }

    public boolean isMenuSettings() {
        return getBoolean2(context.getString(R.string.pref_menu_settings_key),
                context.getResources().getBoolean(R.bool.pref_menu_settings_default));
    }

    public boolean isMenuLockDesktop() {
        return getBoolean2(context.getString(R.string.pref_menu_lock_desktop_key),
                context.getResources().getBoolean(R.bool.pref_menu_lock_desktop_default));
    }

    public boolean isMenuSearch() {
        return getBoolean2(context.getString(R.string.pref_menu_search_key),
                context.getResources().getBoolean(R.bool.pref_menu_search_default));
    }

    public boolean isMenuShowGesture() {
        return getBoolean2(context.getString(R.string.pref_menu_show_gesture_key),
                context.getResources().getBoolean(R.bool.pref_menu_gesture_default));
    }

    /**
     * The fallback is false. This flag drives the one-step index shift in both setDefaultScreen
     * and getDefaultScreen, so changing it moves which page the stored default screen refers to.
     */
    public boolean isShowCustomScreen() {
        return getBoolean2(context.getString(R.string.pref_show_custom_screen_key), false);
    }

    /**
     * The fallback is true. setShowWidgetFrame writes the same key as a boolean.
     */
    public boolean isShowWidgetFrame() {
        return getBoolean2(context.getResources().getString(R.string.pref_show_widget_frame), true);
    }

    public void setShowWidgetFrame(boolean show) {
        setBoolean(context.getResources().getString(R.string.pref_show_widget_frame), show);
    }

    public void setShowCrossAppContent(boolean enable) {
        setBoolean(context.getResources().getString(R.string.pref_show_cross_app_content_key), enable);
    }

    public boolean isShowCrossAppContent() {
        return getBoolean2(context.getResources().getString(R.string.pref_show_cross_app_content_key), true);
    }

    public boolean isShowHiddenAppsInSearch() {
        return getBoolean2(context.getResources().getString(R.string.pref_show_hidden_apps_in_search_result), true);
    }

    /**
     * Commits a new editor that has no pending changes. commit runs synchronously on the calling
     * thread and returns the platform's success result, so it should not be called on a thread
     * that must not block on disk work.
     */
    public boolean commitPreferences() {
        return preferences.edit().commit();
    }

    /**
     * Returns the underlying SharedPreferences itself. Writes made through it skip the helpers
     * here and go directly to the same file.
     */
    public SharedPreferences getPrefs() {
        return preferences;
    }

    /**
     * The fallback is a string resource parsed with Integer.valueOf, so it must contain a plain
     * decimal integer or NumberFormatException is thrown. For example, "12" gives 12.
     */
    public int getDrawerIconTextSize() {
        return getInt(context.getString(R.string.pref_drawer_icon_text_size_key),
                Integer.valueOf(context.getString(R.string.pref_icon_text_size_default)));
    }

    /**
     * Must receive the same listener object that was registered. Any other instance is not
     * matched.
     */
    public void unregisterPreferenceListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Each call wraps a new editor from preferences.edit(), so edits made through two returned
     * wrappers are separate batches.
     */
    public PrefsEditor editPreferences() {
        return new PrefsEditor(preferences.edit());
    }

    /**
     * Stores the current wall-clock time in milliseconds. Each call writes a new value, so
     * listeners on this key are normally notified even when nothing else has changed.
     */
    public void updateDockBackgroundTimestamp() {
        setLong(context.getString(R.string.pref_dock_background_timestamp_key),
                System.currentTimeMillis());
    }

    /**
     * Same as the dock timestamp but under the folder icon background key. Both use
     * System.currentTimeMillis, which can jump if the device clock is changed.
     */
    public void updateFolderIconBackgroundTimestamp() {
        setLong(context.getString(R.string.pref_folder_icon_background_timestamp_key),
                System.currentTimeMillis());
    }

    public boolean isWallpaperScrolling() {
        return getBooleanRes(R.string.pref_wallpaper_scrolling_key, R.bool.pref_wallpaper_scrolling_default);
    }

    public String getHomeScreenTransitionEffect() {
        return getStringRes(R.string.pref_home_screen_transition_effect_key,
                R.string.pref_home_screen_transition_effect_default);
    }

    public String getSmsApp() {
        return getString2(context.getString(R.string.pref_sms_app_key), "");
    }

    public boolean isOverlappingWidgets() {
        return getBooleanRes(R.string.pref_overlapping_widgets_key, R.bool.pref_overlapping_widgets_default);
    }

    public boolean isHotWordsOnSearchBar() {
        return getBoolean2(context.getString(R.string.pref_hot_words_on_search_bar_key), false);
    }

    public boolean isTrendingSearch() {
        return getBooleanRes(R.string.pref_trending_search_key,
                R.bool.pref_trending_search_default);
    }

    public boolean isShowHomeScreenIndicator() {
        return getBooleanRes(R.string.pref_show_home_screen_indicator_key,
                R.bool.pref_show_home_screen_indicator_default);
    }

    /**
     * The fallback is 0, so an unset key and a stored 0 cannot be told apart here.
     */
    public int getNumberOfDockIcons() {
        return getInt(context.getString(R.string.pref_number_of_dock_icons_key), 0);
    }

    public boolean isWidgetsInDock() {
        return getBooleanRes(R.string.pref_widgets_in_dock_key, R.bool.pref_widgets_in_dock_default);
    }

    /**
     * Like the drawer text size, the fallback is parsed from a string resource and throws if that
     * text is not a decimal integer.
     */
    public int getNumberOfDockPages() {
        return getInt(context.getString(R.string.pref_number_of_dock_pages_key),
                Integer.valueOf(context.getString(R.string.pref_number_of_dock_pages_default)));
    }

    /**
     * Shares its key with getHomeScreenIconSizeInt. This one parses the fallback from a string
     * resource, while that one uses an integer resource of a similar name. For an unset key the
     * two results match only if those resources hold the same number.
     */
    public int getHomeScreenIconSize() {
        return getInt(context.getString(R.string.pref_home_screen_icon_size_key),
                Integer.valueOf(context.getString(R.string.pref_icon_size_default)));
    }

    /**
     * Uses getIntRes, so both key and fallback are resource ids. See getHomeScreenIconSize for the
     * other reader of this key.
     */
    public int getHomeScreenIconSizeInt() {
        return getIntRes(R.string.pref_home_screen_icon_size_key, R.integer.pref_icon_size_default);
    }

    /**
     * Uses the same integer fallback resource as the home screen icon size, so both read the same
     * number until either key is stored.
     */
    public int getFolderIconScale() {
        return getIntRes(R.string.pref_folder_icon_scale_key, R.integer.pref_icon_size_default);
    }

    public String getFolderIconBackground() {
        return getStringRes(R.string.pref_folder_icon_background_key,
                R.string.pref_folder_icon_background_default);
    }

    /**
     * Reads the same key as getHomeScreenLabelSize, with a fallback parsed from a string resource.
     * getIconTextSize reads this key again as a string.
     */
    public int getHomeScreenLabelTextSize() {
        return getInt(context.getString(R.string.pref_home_screen_label_size_key),
                Integer.valueOf(context.getString(R.string.pref_icon_text_size_default)));
    }

    /**
     * Same key as getHomeScreenLabelTextSize, with an integer-resource fallback. Which value an
     * unset key yields depends on which of the two readers is called.
     */
    public int getHomeScreenLabelSize() {
        return getIntRes(R.string.pref_home_screen_label_size_key,
                R.integer.pref_icon_label_size_default);
    }

    public String getHomeScreenScrollSpeed() {
        return getStringRes(R.string.pref_home_screen_scroll_speed_key,
                R.string.pref_home_screen_scroll_speed_default);
    }

    public int getFolderLabelSize() {
        return getIntRes(R.string.pref_folder_label_size_key,
                R.integer.pref_icon_label_size_default);
    }

    public String getFolderLabelFont() {
        return getStringRes(R.string.pref_folder_label_font_key,
                R.string.pref_icon_font_default);
    }

    public String getFolderAnimation() {
        return getStringRes(R.string.pref_folder_animation_key,
                R.string.pref_folder_animation_default);
    }

    /**
     * The fallback colour is resolved from resources before the read. setFolderLabelColor writes
     * an int under the same key.
     */
    public int getFolderLabelColor() {
        return getInt(context.getString(R.string.pref_folder_label_color_key),
                context.getResources().getColor(R.color.quantum_panel_text_color));
    }

    /**
     * Stores the colour int under a key resolved from its resource id through setIntRes.
     */
    public void setFolderLabelColor(int color) {
        setIntRes(R.string.pref_folder_label_color_key, color);
    }

    public boolean isFolderLabelShadow() {
        return getBooleanRes(R.string.pref_folder_label_shadow_key,
                R.bool.pref_folder_label_shadow_default);
    }

    public int getFolderLabelShadowColor() {
        return getInt(context.getString(R.string.pref_folder_label_shadow_color_key),
                context.getResources().getColor(R.color.bubble_shadow_color));
    }

    public int getHomeScreenLabelShadowColor() {
        return getInt(context.getString(R.string.pref_home_screen_label_shadow_color_key),
                context.getResources().getColor(R.color.bubble_shadow_color));
    }

    public boolean isHomeScreenLabelShadow() {
        return getBooleanRes(R.string.pref_home_screen_label_shadow_key,
                R.bool.pref_home_screen_label_shadow_default);
    }

    public int getHomeScreenLabelColor() {
        return getInt(context.getString(R.string.pref_home_screen_label_color_key),
                context.getResources().getColor(R.color.bubble_text_color));
    }

    public String getHomeScreenLabelFont() {
        return getStringRes(R.string.pref_home_screen_label_font_key,
                R.string.pref_icon_font_default);
    }

    public void setShowAppDrawer(boolean show) {
        setBoolean(context.getString(R.string.pref_show_app_drawer), show);
    }

    public int getDockLabelShadowColor() {
        return getInt(context.getString(R.string.pref_dock_label_shadow_color_key),
                context.getResources().getColor(R.color.bubble_shadow_color));
    }

    public boolean isBadgeNumber() {
        return getBooleanRes(R.string.pref_badge_number_key, R.bool.pref_badge_number_display_default);
    }

    public boolean isBadgeBorder() {
        return getBooleanRes(R.string.pref_badge_boarder_key, R.bool.pref_badge_boarder_display_default);
    }

    /**
     * Resources is fetched once and used for both the key and the fallback colour.
     */
    public int getBadgeBorderColor() {
        Resources resources = context.getResources();
        return getInt(resources.getString(R.string.pref_badge_boarder_color_key),
                resources.getColor(R.color.bubble_badge_boarder_color));
    }

    /**
     * Treats a stored empty string the same as a missing value. That case is then settled by the
     * search engine config or the default resource.
     */
    public String getSearchEngine() {
        String searchEngine = getString2(context.getString(R.string.pref_search_engine_key), null);
        if (TextUtils.isEmpty(searchEngine)) {
            // When the config reports its engine as enabled, the literal "BING" is returned and
            // nothing is written. Turning the config off later changes the result for unset keys.
            if (BingSearchConfig.getInstance().isBingEnable()) {
                return "BING";
            }
            // Reached only when nothing usable is stored and the config is off. The resource
            // default is returned but not stored.
            searchEngine = context.getString(R.string.pref_search_engine_default);
        }
        return searchEngine;
    }

    public String getAppLocale() {
        return getString2(context.getString(R.string.pref_app_locale_key),
                context.getString(R.string.pref_app_locale_default));
    }

    /**
     * The fallback comes from an integer resource through getInteger, so no string parsing happens
     * here, unlike the dock icon scale.
     */
    public int getDrawerIconScale() {
        return getInt(context.getString(R.string.pref_drawer_icon_scale_key),
                context.getResources().getInteger(R.integer.pref_drawer_icon_size_default));
    }

    /**
     * All six grid getters use 0 as the fallback, so callers see 0 until the matching setter above
     * stores a count.
     */
    public int getDrawerPortraitGridColumns() {
        return getInt(context.getString(R.string.pref_drawer_portrait_grid_columns_key), 0);
    }

    public int getDrawerLandscapeGridRows() {
        return getInt(context.getString(R.string.pref_drawer_landscape_grid_rows_key), 0);
    }

    public int getDrawerPortraitGridRows() {
        return getInt(context.getString(R.string.pref_drawer_portrait_grid_rows_key), 0);
    }

    public int getHomeScreenGridRows() {
        return getInt(context.getString(R.string.pref_home_screen_grid_rows_key), 0);
    }

    public int getDrawerLandscapeGridColumns() {
        return getInt(context.getString(R.string.pref_drawer_landscape_grid_columns_key), 0);
    }

    public int getHomeScreenGridColumns() {
        return getInt(context.getString(R.string.pref_home_screen_grid_columns_key), 0);
    }

    /**
     * Reads the stored index, repairs values at or below 0 by writing 1, and when the custom
     * screen is shown adds one to the result. With the custom screen on, a stored 2 returns 3.
     */
    public int getDefaultScreen() {
        int defaultScreen = getIntRes(R.string.pref_default_screen_key, R.integer.pref_default_screen_default);
        // The stored index does not count the custom screen page.
        if (isShowCustomScreen()) {
            // With the custom screen on, a stored 0 or negative value is rewritten as 1 and 1 is
            // returned, without the added offset.
            if (defaultScreen <= 0) {
                setIntRes(R.string.pref_default_screen_key, 1);
                return 1;
            }
            // Only positive stored values get the one-step offset. For example, stored 1 becomes
            // 2.
            return defaultScreen + 1;
        } else if (defaultScreen <= 0) {
            setIntRes(R.string.pref_default_screen_key, 1);
            return 1;
        } else {
            return defaultScreen;
        }
    }

    public String getScreenOrientation() {
        return getString2(context.getString(R.string.pref_screen_orientation_key),
                context.getString(R.string.pref_screen_orientation_default));
    }

    public boolean isHideNotificationBar() {
        return getBoolean2(context.getString(R.string.pref_hide_notification_bar_key),
                context.getResources().getBoolean(R.bool.pref_hide_notification_bar_default));
    }

    public boolean isDockLabelShadow() {
        return getBoolean2(context.getString(R.string.pref_dock_label_shadow_key),
                context.getResources().getBoolean(R.bool.pref_dock_label_shadow_default));
    }

    /**
     * The fallback is parsed from a string resource, so that text must be a decimal integer.
     */
    public int getDockIconScale() {
        return getInt(context.getString(R.string.pref_dock_icon_scale_key),
                Integer.valueOf(context.getString(R.string.pref_dock_icon_scale_default)));
    }

    public int getDockLabelMargin() {
        return getInt(context.getString(R.string.pref_dock_label_marign_key),
                context.getResources().getInteger(R.integer.pref_dock_label_margin_default));
    }

    public int getDockLabelSize() {
        return getInt(context.getString(R.string.pref_dock_label_size_key),
                context.getResources().getInteger(R.integer.pref_icon_label_size_default));
    }

    public int getDockSizeScale() {
        return getInt(context.getString(R.string.pref_dock_size_scale_key),
                context.getResources().getInteger(R.integer.pref_dock_size_default));
    }

    public int getDockLabelColor() {
        return getInt(context.getString(R.string.pref_dock_label_color_key),
                context.getResources().getColor(R.color.bubble_text_color));
    }

    public String getDockLabelFont() {
        return getString2(context.getString(R.string.pref_dock_label_font_key),
                context.getResources().getString(R.string.pref_dock_icon_font_default));
    }

    /**
     * The fallback colour is chosen by workspace type on every call. A stored colour is returned
     * in every workspace type.
     */
    public int getDrawerSearchTextColor() {
        if (WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen) {
            return getInt(context.getString(R.string.pref_drawer_search_text_color_key),
                    context.getResources().getColor(R.color.vivo_new_all_apps_search_text_color));
        } else {
            return getInt(context.getString(R.string.pref_drawer_search_text_color_key),
                    context.getResources().getColor(R.color.all_apps_search_text_color));
        }
    }

    /**
     * Uses ContextCompat.getColor for the fallback, unlike the other colour getters here, which
     * call Resources.getColor directly.
     */
    public int getDrawerLabelColor() {
        if (WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen) {
            return getInt(context.getString(R.string.pref_drawer_label_color_key),
                    ContextCompat.getColor(context, R.color.vivo_new_quantum_panel_text_color));
        } else {
            return getInt(context.getString(R.string.pref_drawer_label_color_key),
                    ContextCompat.getColor(context, R.color.quantum_panel_text_color));
        }
    }

    public String getDrawerLabelFont() {
        return getStringRes(R.string.pref_drawer_label_font_key,
                R.string.pref_icon_font_default);
    }

    public boolean isDrawerLabelIcons() {
        return getBoolean2(context.getString(R.string.pref_drawer_label_icons_key),
                context.getResources().getBoolean(R.bool.pref_drawer_label_icons_default));
    }

    public boolean isDrawerLabelShadows() {
        return getBoolean2(context.getString(R.string.pref_drawer_label_shadows_key),
                context.getResources().getBoolean(R.bool.pref_drawer_label_shadows_default));
    }

    public int getDrawerLabelShadowsColor() {
        return getInt(context.getString(R.string.pref_drawer_label_shadows_color_key),
                context.getResources().getColor(R.color.bubble_shadow_color));
    }

    public int getBadgeSize() {
        return getIntRes(R.string.pref_badge_size_key, R.integer.pref_badge_size_default);
    }

    public String getBadgeShape() {
        return getString2(context.getString(R.string.pref_badge_shape_key), context.getString(R.string.pref_badge_shape_default));
    }

    public boolean isDrawerTouchFeedback() {
        return getBoolean2(context.getString(R.string.pref_drawer_touch_feedback_key),
                context.getResources().getBoolean(R.bool.pref_drawer_touch_feedback_default));
    }

    public String getPhoneApp() {
        return getString2(context.getString(R.string.pref_phone_app_key), "");
    }

    public String getSearchBarStyle() {
        return getStringRes(R.string.pref_search_bar_style_key, R.string.pref_search_bar_style_default);
    }

    public boolean isShowWallpaper() {
        return getBooleanRes(R.string.pref_show_wallpaper_key, R.bool.pref_show_wallpaper_default);
    }

    public String getScreenLockMethod() {
        return getString2(context.getString(R.string.pref_screen_lock_method_key), null);
    }

    /**
     * Literal key with the fallback "default". Any caller comparing against that fallback must use
     * the same spelling.
     */
    public String getThemeFontPackage() {
        return getString2("theme_font_pkg", "default");
    }

    public String getIconFont() {
        return getString2(context.getString(R.string.pref_icon_font_key), context.getString(R.string.pref_icon_font_default));
    }

    public String getWidgetPadding() {
        return getStringRes(R.string.pref_widget_padding_key, R.string.pref_widget_padding_default);
    }

    public boolean isNotificationsEnabled() {
        return getBoolean2(context.getString(R.string.pref_notifications_key),
                context.getResources().getBoolean(R.bool.pref_notifications_default));
    }

    /** Whether folder icons draw a background: any chosen background but "NONE". */
    public boolean isFolderIconBackground() {
        // Uses getFolderIconBackground, so an unset key is judged by its default resource. Null,
        // empty and the exact text "NONE" all give false.
        String background = getFolderIconBackground();
        return !TextUtils.isEmpty(background) && !"NONE".equals(background);
    }

    public String getDrawerSearchFont() {
        // The fallback is itself a preference read, so until this key is stored, the drawer search
        // font follows the drawer label font and its own default.
        return getString2("pref_drawer_search_font", getDrawerLabelFont());
    }

    /** Empty means the search bar's own hint. */
    public String getDrawerSearchHint() {
        return getString2("pref_drawer_search_hint", "");
    }

    /**
     * From here on most keys are literals. Renaming any of them here without changing every writer
     * leaves the stored value unread, and the fallback is returned instead.
     */
    public String getDrawerStyle() {
        return getString2("pref_drawer_style", "VERTICAL");
    }

    public String getDrawerTheme() {
        return getString2("pref_drawer_theme", "LIGHT");
    }

    public int getFolderColumns() {
        return getInt("pref_folder_columns", 4);
    }

    public int getFolderLabelStyle() {
        return getInt("pref_folder_label_style", 0);
    }

    /** Percent. */
    public int getFolderScale() {
        return getInt("pref_folder_scale", 100);
    }

    /** Package of the chosen icon pack; empty for the apps' own icons. */
    public String getIconPackPackage() {
        return getString2("pref_icon_pack_package", "");
    }

    /** Percent of the default icon size. */
    public int getIconScale() {
        return getInt("pref_icon_scale", 100);
    }

    public int getIconSheetSize() {
        // The fallback is 1. isIconSheetEnabled reads a separate literal key, so a size can be
        // stored while the sheet is off.
        return getInt("pref_icon_sheet_size", 1);
    }

    public boolean isIconSheetEnabled() {
        return getBoolean2("pref_icon_sheet_enabled", false);
    }

    public String getIconStyle() {
        return getString2("pref_icon_style", "DEFAULT");
    }

    /**
     * Reads the home screen label size key as a string. The two int getters read that same key, so
     * the value's stored type has to suit whichever reader is called.
     */
    public String getIconTextSize() {
        return getString2(context.getString(R.string.pref_home_screen_label_size_key),
                context.getString(R.string.pref_icon_text_size_default));
    }

    /** Cell sizes in px; 0 means the size the device profile computes. */
    public int getLandscapeCellWidth() {
        return getInt("pref_landscape_cell_width", 0);
    }

    public int getLandscapeCellHeight() {
        return getInt("pref_landscape_cell_height", 0);
    }

    public int getPortraitCellWidth() {
        return getInt("pref_portrait_cell_width", 0);
    }

    public int getPortraitCellHeight() {
        return getInt("pref_portrait_cell_height", 0);
    }

    /** Percent. */
    public int getPageIndicatorScale() {
        return getInt("pref_page_indicator_scale", 100);
    }

    public String getSearchBarColor() {
        // The three colour fallbacks are strings with eight hex digits, alpha first. Callers parse
        // them, and stored values need the same format.
        return getString2("pref_search_bar_color", "#FFFFFFFF");
    }

    public String getSearchBarTextColor() {
        return getString2("pref_search_bar_text_color", "#FF757575");
    }

    public String getSearchSuggestionColor() {
        return getString2("pref_search_suggestion_color", "#FF212121");
    }

    public String getSearchBarHeight() {
        // Height and position are returned as strings, "MEDIUM" and "TOP" when unset.
        return getString2("pref_search_bar_height", "MEDIUM");
    }

    public String getSearchBarPosition() {
        return getString2("pref_search_bar_position", "TOP");
    }

    public String getSearchIconShape() {
        return getString2("pref_search_icon_shape", "CIRCLE");
    }

    public int getSearchHintSize() {
        // The fallback is 14. The unit is left to the caller.
        return getInt("pref_search_hint_size", 14);
    }

    public int getSearchSpacing() {
        return getInt("pref_search_spacing", 0);
    }

    public int getSearchResultLimit() {
        // The result limit (fallback 3) and the results count (fallback 10) use separate keys, so
        // each can be changed without the other.
        return getInt("pref_search_result_limit", 3);
    }

    public int getSearchResultsCount() {
        return getInt("pref_search_results_count", 10);
    }

    public boolean isAutoLaunchFirstResult() {
        return getBoolean2("pref_auto_launch_first_result", false);
    }

    public boolean isDockFlingEnabled() {
        return getBoolean2("pref_dock_fling", true);
    }

    public boolean isDrawerFlingEnabled() {
        return getBoolean2("pref_drawer_fling", true);
    }

    public boolean isDrawerHideEmptyPages() {
        return getBoolean2("pref_drawer_hide_empty_pages", true);
    }

    public boolean isKeepAppsSorted() {
        return getBoolean2("pref_keep_apps_sorted", false);
    }

    /**
     * The key comes from a resource, while the fallback false is a literal.
     */
    public boolean isKeepInMemory() {
        return getBoolean2(context.getString(R.string.pref_keep_in_memory_key), false);
    }

    /** Locked while the orientation setting names a fixed orientation. */
    public boolean isRotationLocked() {
        // getScreenOrientation supplies its default resource when unset. The match is exact and
        // case-sensitive, so only "PORTRAIT" and "LANDSCAPE" lock rotation.
        String orientation = getScreenOrientation();
        return "PORTRAIT".equals(orientation) || "LANDSCAPE".equals(orientation);
    }

    public boolean isSearchWidgetEnabled() {
        return getBoolean2("pref_search_widget_enabled", true);
    }

    public boolean isShowDrawerCounter() {
        return getBoolean2("pref_show_drawer_counter", true);
    }

    public boolean isSortAppsByName() {
        return getBoolean2("pref_sort_apps_by_name", true);
    }

    /**
     * Literal key with a fallback of false, so this reports false until some code stores true.
     */
    public boolean isTorneDorFromSearch() {
        return getBoolean2("pref_torne_dor_from_search", false);
    }
}
