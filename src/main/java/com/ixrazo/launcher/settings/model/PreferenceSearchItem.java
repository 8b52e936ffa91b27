/*
 * Builds a fixed, searchable index of launcher settings: each constant pairs a preference key
 * resource id, a title resource id, the PreferenceItem screen that holds the setting, and a
 * visibility flag. Constants with a key of 0 stand for a screen or section heading rather than a
 * single setting, and the constants after a heading share its PreferenceItem. getSearchItem maps a
 * key id back to its constant by scanning values() in declaration order, so the order of the
 * constants decides which one wins when keys repeat. The visibility flags are set at class load
 * from Utilities flags but stay writable afterwards, and that state is shared by all code in the
 * process.
 */
package com.ixrazo.launcher.settings.model;

import com.ixrazo.launcher.R;
import com.android.launcher3.Utilities;

/**
 * Silences the lint inspection that suggests narrowing member visibility; the fields and
 * getSearchItem stay public.
 */
@SuppressWarnings("WeakerAccess")
public enum PreferenceSearchItem {
    /**
     * Top-level heading for the home screen area. Its key is 0 because it names a screen, not a
     * stored preference. Because it is the first key-0 constant, it is also what getSearchItem(0)
     * returns.
     */
    HOME_ROOT(0, R.string.home_screen, PreferenceItem.HOME_SCREEN, true),

    /**
     * Section heading for the home layout screen. The entries below, up to the next heading, all
     * point to PreferenceItem.HOME_LAYOUT_STYLE, so a search hit on any of them resolves to that
     * same screen.
     */
    HOME_LAYOUT(0, R.string.layout_style_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    /**
     * Titles are reused across areas (R.string.rows also appears in DRAWER_LAYOUT_ROWS), so the
     * key id, not the title, is what tells two entries apart in getSearchItem.
     */
    HOME_LAYOUT_ROWS(R.string.pref_home_screen_grid_rows_key, R.string.rows, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_COLS(R.string.pref_home_screen_grid_columns_key, R.string.columns, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_H_MARGIN(R.string.pref_home_screen_horizontal_margin_key, R.string.horizontal_margin_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_V_MARGIN(R.string.pref_home_screen_vertical_margin_key, R.string.vertical_margin_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_ICON_SIZE(R.string.pref_home_screen_icon_size_key, R.string.icon_size_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_SHOW_LABEL(R.string.pref_home_screen_show_labels_key, R.string.label_icons_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_LABEL_FONT(R.string.pref_home_screen_label_font_key, R.string.icon_font_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_LABEL_COLOR(R.string.pref_home_screen_label_color_key, R.string.label_color, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_SHOW_LABEL_SHADOW(R.string.pref_home_screen_label_shadow_key, R.string.label_shadows_title, PreferenceItem.HOME_LAYOUT_STYLE, true),
    HOME_LAYOUT_SHOW_LABEL_SHADOW_COLOR(R.string.pref_home_screen_label_shadow_color_key, R.string.label_shadows_color, PreferenceItem.HOME_LAYOUT_STYLE, true),

    /**
     * Heading for the home scrolling section; the seven settings after it all share
     * PreferenceItem.HOME_SCROLL_TRANSITION.
     */
    HOME_SCROLL(0, R.string.scrolling_transition_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_INFINITE_SCROLL(R.string.pref_home_screen_infinite_scrolling_key, R.string.infinite_scrolling_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_ELASTIC_SCROLL(R.string.pref_home_screen_elastic_scrolling_key, R.string.elastic_scrolling_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_OVERSCROLL_EFFECT(R.string.pref_home_screen_overscroll_effect_key, R.string.overscroll_effect_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_SPEED(R.string.pref_home_screen_scroll_speed_key, R.string.scroll_speed_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_TRANSITION_EFFECT(R.string.pref_home_screen_transition_effect_key, R.string.transition_effect_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_SHOW_INDICATOR(R.string.pref_show_home_screen_indicator_key, R.string.show_indicator_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),
    HOME_SCROLL_INDICATOR_STYLE(R.string.pref_home_screen_indicator_style_key, R.string.indicator_style_title, PreferenceItem.HOME_SCROLL_TRANSITION, true),

    /**
     * Heading plus two settings, all pointing to PreferenceItem.WALLPAPER.
     */
    HOME_WALLPAPER(0, R.string.wallpaper_title, PreferenceItem.WALLPAPER, true),
    HOME_WALLPAPER_SHOW_PAPER(R.string.pref_show_wallpaper_key, R.string.show_wallpaper_title, PreferenceItem.WALLPAPER, true),
    HOME_WALLPAPER_SCROLL(R.string.pref_wallpaper_scrolling_key, R.string.wallpaper_scrolling_title, PreferenceItem.WALLPAPER, true),

    HOME_SEARCH_BAR(0, R.string.search_bar_title, PreferenceItem.SEARCH_BAR, true),
    HOME_SEARCH_BAR_ENGINE(R.string.pref_search_engine_key, R.string.default_search_engine, PreferenceItem.SEARCH_BAR, true),
    HOME_SEARCH_BAR_STYLE(R.string.pref_search_bar_style_key, R.string.search_bar_style_title, PreferenceItem.SEARCH_BAR, true),
    HOME_SEARCH_BAR_OVERLAY(R.string.pref_search_as_overlay_key, R.string.search_as_overlay_title, PreferenceItem.SEARCH_BAR, true),

    HOME_MORE(0, R.string.more_settings_title, PreferenceItem.HOME_MORE, true),
    HOME_MORE_TRANSPARENT_NOTIFICATION_BAR(R.string.pref_transparent_notification_bar_key, R.string.transparent_notification_bar_title, PreferenceItem.HOME_MORE, true),
    HOME_MORE_HIDE_SHADOW(R.string.pref_hide_home_screen_shadows_key, R.string.hide_shadows_title, PreferenceItem.HOME_MORE, true),
    HOME_MORE_HIDE_CRISSHAIR(R.string.pref_hide_home_screen_crosshairs_key, R.string.hide_crosshairs_title, PreferenceItem.HOME_MORE, true),
    HOME_MORE_ADD_ICON_TO_DESKTOP(R.string.pref_home_screen_add_icon_key, R.string.hide_add_icon_title, PreferenceItem.HOME_MORE, true),

    /**
     * The drawer root points to PreferenceItem.APP_DRAWER, while its sections below use
     * DRAWER_STYLE, DRAWER_LAYOUT and DRAWER_MORE, so the root and its sections resolve to
     * different screens.
     */
    DRAWER_ROOT(0, R.string.app_drawer, PreferenceItem.APP_DRAWER, true),

    DRAWER_STYLE(0, R.string.drawer_style_settings_title, PreferenceItem.DRAWER_STYLE, true),
    DRAWER_STYLE_COLOR(R.string.pref_drawer_background_color_key, R.string.background_color_title, PreferenceItem.DRAWER_STYLE, true),
    DRAWER_STYLE_ALPHA(R.string.pref_drawer_background_alpha_key, R.string.background_alpha_title, PreferenceItem.DRAWER_STYLE, true),
    DRAWER_STYLE_FREQ_APP(R.string.pref_drawer_frequent_app_key, R.string.frequent_apps_title, PreferenceItem.DRAWER_STYLE, true),

    DRAWER_LAYOUT(0, R.string.drawer_layout_icons_title, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_ROWS(R.string.pref_drawer_portrait_grid_rows_key, R.string.rows, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_COLS(R.string.pref_drawer_portrait_grid_columns_key, R.string.columns, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_ICON_SIZE(R.string.pref_drawer_icon_scale_key, R.string.icon_size_title, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_SHOW_LABEL(R.string.pref_drawer_label_icons_key, R.string.label_icons_title, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_LABEL_FONT(R.string.pref_drawer_label_font_key, R.string.icon_font_title, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_LABEL_COLOR(R.string.pref_drawer_label_color_key, R.string.label_color, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_SHOW_LABEL_SHADOW(R.string.pref_drawer_label_shadows_key, R.string.label_shadows_title, PreferenceItem.DRAWER_LAYOUT, true),
    DRAWER_LAYOUT_SHOW_LABEL_SHADOW_COLOR(R.string.pref_drawer_label_shadows_color_key, R.string.label_shadows_color, PreferenceItem.DRAWER_LAYOUT, true),

    DRAWER_MORE(0, R.string.more_settings_title, PreferenceItem.DRAWER_MORE, true),
    DRAWER_MORE_APP_SORT(R.string.pref_drawer_apps_sorting_key, R.string.app_sorting_title, PreferenceItem.DRAWER_MORE, true),
    DRAWER_MORE_CLOSE_ON_APP_LAUNCH(R.string.pref_drawer_close_on_launch_key, R.string.close_on_app_launch_title, PreferenceItem.DRAWER_MORE, true),
    DRAWER_MORE_PULL_UP(R.string.pref_drawer_all_apps_pull_up_key, R.string.drawer_all_apps_pull_up_title, PreferenceItem.DRAWER_MORE, true),
    DRAWER_MORE_SHOW_SWIPE_INDICATOR(R.string.pref_drawer_show_swipe_indicator_key, R.string.drawer_show_swipe_indicator_title, PreferenceItem.DRAWER_MORE, true),

    /**
     * Same shape as the drawer: the root uses PreferenceItem.DOCK, and its three sections use
     * DOCK_LAYOUT, DOCK_SCROLLING and DOCK_MORE.
     */
    DOCK_ROOT(0, R.string.dock, PreferenceItem.DOCK, true),

    DOCK_LAYOUT(0, R.string.dock_layout_style_title, PreferenceItem.DOCK_LAYOUT, true),
    DOCK_LAYOUT_ICONS(R.string.pref_number_of_dock_icons_key, R.string.number_of_dock_icons_title, PreferenceItem.DOCK_LAYOUT, true),
    DOCK_LAYOUT_H_MARGIN(R.string.pref_dock_horizontal_margin_key, R.string.horizontal_margin_title, PreferenceItem.DOCK_LAYOUT, true),
    DOCK_LAYOUT_ICON_SIZE(R.string.pref_dock_icon_scale_key, R.string.icon_size_title, PreferenceItem.DOCK_LAYOUT, true),
    DOCK_LAYOUT_BACKGROUND(R.string.pref_dock_background_key, R.string.background_title, PreferenceItem.DOCK_LAYOUT, true),

    DOCK_SCROLL(0, R.string.scrolling_animation_title, PreferenceItem.DOCK_SCROLLING, true),
    DOCK_SCROLL_ENABLE(R.string.pref_dock_scrolling_key, R.string.dock_scrolling_title, PreferenceItem.DOCK_SCROLLING, true),
    DOCK_SCROLL_PAGES(R.string.pref_number_of_dock_pages_key, R.string.number_of_dock_pages_title, PreferenceItem.DOCK_SCROLLING, true),
    DOCK_SCROLL_INFINITE(R.string.pref_dock_infinite_scrolling_key, R.string.infinite_scrolling_title, PreferenceItem.DOCK_SCROLLING, true),
    DOCK_SCROLL_ELASTIC(R.string.pref_dock_elastic_scrolling_key, R.string.elastic_scrolling_title, PreferenceItem.DOCK_SCROLLING, true),
    DOCK_SCROLL_SPEED(R.string.pref_dock_scroll_speed_key, R.string.scroll_speed_title, PreferenceItem.DOCK_SCROLLING, true),

    DOCK_MORE(0, R.string.more_settings_title, PreferenceItem.DOCK_MORE, true),
    DOCK_MORE_AS_OVERLAY(R.string.pref_dock_as_overlay_key, R.string.dock_as_overlay_title, PreferenceItem.DOCK_MORE, true),

    /**
     * Folder settings have no sub-headings: the root and all eleven settings below share
     * PreferenceItem.FOLDER.
     */
    FOLDER_ROOT(0, R.string.folder, PreferenceItem.FOLDER, true),
    FOLDER_CLOSED_PREVIEW(R.string.pref_folder_preview_key, R.string.folder_preview, PreferenceItem.FOLDER, true),
    FOLDER_CLOSED_BACKGROUND(R.string.pref_folder_icon_background_key, R.string.folder_icon_background_title, PreferenceItem.FOLDER, true),
    FOLDER_ANIMATION(R.string.pref_folder_animation_key, R.string.folder_animation_title, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_STYLE(R.string.pref_folder_background_style_key, R.string.folder_background_style_title, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_ALPHA(R.string.pref_folder_background_alpha_key, R.string.background_alpha_title, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_NAME(R.string.pref_hide_folder_name_key, R.string.hide_folder_name_title, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_ICON_SIZE(R.string.pref_folder_icon_scale_key, R.string.icon_size_title, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_SHOW_LABEL(R.string.pref_folder_show_labels_key, R.string.label_icons_title, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_LABEL_COLOR(R.string.pref_folder_label_color_key, R.string.label_color, PreferenceItem.FOLDER, true),
    FOLDER_OPENED_LABEL_SHADOW(R.string.pref_folder_label_shadow_key, R.string.label_shadows_title, PreferenceItem.FOLDER, true),
    FOLDER_AUTO_MERGE(R.string.pref_auto_merge_folders_key, R.string.auto_merge_folders_title, PreferenceItem.FOLDER, true),

    /**
     * Gesture settings likewise sit on one screen: the root and the sixteen settings after it all
     * use PreferenceItem.ACTIONS_GESTURES.
     */
    GESTURE_ROOT(0, R.string.actions_and_gestures, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_CUSTOM_MENU(R.string.pref_customize_menu_key, R.string.customize_menu_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_SCREEN_HOME_KEY_ACTION(R.string.pref_home_key_action_key, R.string.home_key_action_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_SCREEN_HOME_KEY_DEFAULT(R.string.pref_home_key_to_default_screen_key, R.string.home_key_to_default_screen_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_SCREEN_LONG_PRESS_ACTION(R.string.pref_menu_key_long_press_action_key, R.string.menu_key_long_press_action_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_SCREEN_QUICK_ACTION(R.string.pref_enable_quick_action_key, R.string.enable_quick_action_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_OK_GOOGLE(R.string.pref_ok_google_key, R.string.ok_google_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_PINCH_IN(R.string.pref_pinch_in_action_key, R.string.pinch_in_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_PINCH_OUT(R.string.pref_pinch_out_action_key, R.string.pinch_out_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_SWIPE_UP(R.string.pref_swipe_up_action_key, R.string.swipe_up_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_SWIPE_DOWN(R.string.pref_swipe_down_action_key, R.string.swipe_down_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_DOUBLE_TAP(R.string.pref_desktop_double_tap_action_key, R.string.double_tap_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_TWO_FINGER_SWIPE_UP(R.string.pref_two_finger_swipe_up_action_key, R.string.two_finger_swipe_up_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_TWO_FINGER_SWIPE_DOWN(R.string.pref_two_finger_swipe_down_action_key, R.string.two_finger_swipe_down_title, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_DRAWER_TOUCH_FEEDBACK(R.string.pref_drawer_touch_feedback_key, R.string.drawer_touch_feedback, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_ICON_LONG_PRESS_FEEDBACK(R.string.pref_icon_long_press_feedback_key, R.string.icon_long_press_feedback, PreferenceItem.ACTIONS_GESTURES, true),
    GESTURE_DESKTOP_LONG_PRESS_FEEDBACK(R.string.pref_desktop_long_press_feedback_key, R.string.desktop_long_press_feedback, PreferenceItem.ACTIONS_GESTURES, true),

    /**
     * The advanced screen holds the only entries whose visibility depends on a condition instead
     * of a literal true.
     */
    ADVANCED_ROOT(0, R.string.advanced_settings, PreferenceItem.ADVANCED_SETTING, true),
    ADVANCED_APP_LOCALE(R.string.pref_app_locale_key, R.string.select_language_title, PreferenceItem.ADVANCED_SETTING, true),
    /**
     * Starts visible only when Utilities.ATLEAST_MARSHMALLOW is true at class load; otherwise this
     * entry starts hidden.
     */
    ADVANCED_SCREEN_LOCK_METHOD(R.string.pref_screen_lock_method_key, R.string.screen_lock_method_title, PreferenceItem.ADVANCED_SETTING, Utilities.ATLEAST_MARSHMALLOW),
    ADVANCED_NORMALIZE_ICON_SIZE(R.string.pref_normalize_icons_key, R.string.normalized_icon_size_title, PreferenceItem.ADVANCED_SETTING, true),
    ADVANCED_APP_ANIMATION(R.string.pref_app_animation_key, R.string.app_animation_title, PreferenceItem.ADVANCED_SETTING, true),
    ADVANCED_SET_DEFAULT_LAUNCHER(R.string.pref_set_default_launcher_key, R.string.set_default_launcher_title, PreferenceItem.ADVANCED_SETTING, true),

    /**
     * Uses the inverse condition: the entry starts visible only when Utilities.ATLEAST_OREO is
     * false, and hidden when it is true.
     */
    ADVANCED_KEEP_IN_MEMORY(R.string.pref_keep_in_memory_key, R.string.keep_in_memory_title, PreferenceItem.ADVANCED_SETTING, !Utilities.ATLEAST_OREO),
    ADVANCED_ENABLE_USAGE_STATICS(R.string.pref_enable_usage_reporting_key, R.string.report_usage_title, PreferenceItem.ADVANCED_SETTING, true),
;

    /**
     * Fixed string name exposed as a public constant; nothing in this enum reads it.
     */
    public static final String EXTRA_PREFERENCE_KEY = "preference_key";

    /**
     * String resource id of the stored preference key, or 0 for heading entries. It is the only
     * field getSearchItem matches on.
     */
    public final int mPreferenceKey;
    /**
     * String resource id of the visible label; the same id can appear on several constants.
     */
    public final int mTitle;
    /**
     * Screen that holds this setting; one value is shared by a heading and all the settings
     * grouped under it.
     */
    public final PreferenceItem mPreferenceItem;
    /**
     * The only non-final field. It starts from the constructor argument, which is true for most
     * constants, and can be reassigned at run time. Each enum constant exists once per class
     * loader, so a change is seen by every reader of that constant.
     */
    public boolean mIsVisible;

    /**
     * Runs once per constant during class initialization, so the Utilities flags passed as
     * isVisible are read at that moment only and are not re-checked later.
     */
    PreferenceSearchItem(int preferenceKey, int title, PreferenceItem preferenceItem, boolean isVisible) {
        mPreferenceKey = preferenceKey;
        mTitle = title;
        mPreferenceItem = preferenceItem;
        mIsVisible = isVisible;
    }

    /**
     * Returns the first constant whose mPreferenceKey equals the given id, or null when none does,
     * so callers must handle null. Example: getSearchItem(R.string.pref_dock_scrolling_key)
     * returns DOCK_SCROLL_ENABLE, while getSearchItem(0) matches the first heading, HOME_ROOT, and
     * never a later heading.
     */
    public static PreferenceSearchItem getSearchItem(int preferenceKey) {
        // values() returns a fresh copy of the constant array on each call, and the scan is linear
        // in the number of constants, in declaration order.
        for (PreferenceSearchItem prefsItem : PreferenceSearchItem.values()) {
            // Compares resource ids, not the strings they resolve to, so two keys with equal text
            // but different ids do not match.
            if (prefsItem.mPreferenceKey == preferenceKey) {
                return prefsItem;
            }
        }
        // Reached for any id that no constant carries, including keys of preferences that are not
        // listed in this index.
        return null;
    }
}
