/*
 * Defines the settings menu as a fixed tree. Each constant names its parent (null for a root), its
 * title, icon and summary resources, a depth level and the handler class for its row. Screens
 * fetch rows either by parent through getChildrenItems or by depth through getItems. getItems also
 * drops a row when its data is off: the privacy policy or terms when their URL is empty, and the
 * notifier badge when the notifier is disabled. The mutable newTip flag is the only state on the
 * constants, and because enum constants are singletons it is shared across the whole process.
 */
package com.ixrazo.launcher.settings.model;

import galbetor.HomeCustomScreenHandler;
import galbetor.NotifierManager;
import galbetor.PreferenceItemClickListener;
import galbetor.PreferenceItemHandler2;
import galbetor.SettingsItemHandler;
import galbetor.SettingsPreferenceHandler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.ixrazo.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Declaration order matters: values() returns constants in this order, so both lookups list rows
 * in the order written here, roots first and then children grouped by parent.
 */
public enum PreferenceItem {
    /**
     * Top-level rows have a null parent, level 1 and the shared R.string.empty summary.
     */
    HOME_SCREEN(null, R.string.home_screen, R.drawable.ic_settings_home_screen, R.string.empty, false, 1, PreferenceItemHandler2.class, PreferenceItemType.FREE),
    APP_DRAWER(null, R.string.app_drawer, R.drawable.ic_settings_drawer, R.string.empty, false, 1, PreferenceItemHandler2.class, PreferenceItemType.FREE),
    DOCK(null, R.string.dock, R.drawable.ic_settings_dock, R.string.empty, false, 1, PreferenceItemHandler2.class, PreferenceItemType.FREE),
    FOLDER(null, R.string.folder, R.drawable.ic_settings_folder, R.string.empty, false, 1, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    NOTIFIER_BADGE(null, R.string.notifier_badge, R.drawable.ic_settings_notifier_badge, R.string.empty, false, 1, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    ACTIONS_GESTURES(null, R.string.actions_and_gestures, R.drawable.ic_settings_actions_gestures, R.string.empty, false, 1, SettingsItemHandler.class, PreferenceItemType.FREE),
    ADVANCED_SETTING(null, R.string.advanced_settings, R.drawable.ic_settings_advanced, R.string.empty, false, 1, SettingsItemHandler.class, PreferenceItemType.FREE),
    SELECT_DEFAULT_HOME(null, R.string.select_default_home, R.drawable.ic_settings_select_default_launcher, R.string.empty, false, 1, SettingsItemHandler.class, PreferenceItemType.FREE),
    /**
     * These two titles come from the base model module's R class rather than the app's own.
     */
    PRIVACY_POLICY(null, com.renrafen.velrevel.base.model.R.string.privacy_policy, R.drawable.ic_settings_privacy_policy, R.string.empty, false, 1, SettingsItemHandler.class, PreferenceItemType.FREE),
    TERMS_OF_SERVICE(null, com.renrafen.velrevel.base.model.R.string.terms_of_service, R.drawable.ic_settings_terms_of_service, R.string.empty, false, 1, SettingsItemHandler.class, PreferenceItemType.FREE),

    /**
     * Level-2 rows under HOME_SCREEN; getChildrenItems(HOME_SCREEN) returns these six in this
     * order.
     */
    HOME_LAYOUT_STYLE(HOME_SCREEN, R.string.layout_style_title, R.drawable.ic_settings_layout_style, R.string.layout_style_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    HOME_SCROLL_TRANSITION(HOME_SCREEN, R.string.scrolling_transition_title, R.drawable.ic_settings_scrolling_transition, R.string.scrolling_transition_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    WALLPAPER(HOME_SCREEN, R.string.wallpaper_title, R.drawable.ic_settings_wallpaper, R.string.wallpaper_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    SEARCH_BAR(HOME_SCREEN, R.string.search_bar_title, R.drawable.ic_settings_search_bar, R.string.search_bar_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    HOME_CUSTOM_SCREEN(HOME_SCREEN, R.string.custom_screen_show, R.drawable.ic_mirafen, R.string.custom_screen_menu_des, false, 2, HomeCustomScreenHandler.class, PreferenceItemType.FREE),
    HOME_MORE(HOME_SCREEN, R.string.more_settings_title, R.drawable.ic_settings_more, R.string.home_screen_more_settings_summary, false, 2, SettingsItemHandler.class, PreferenceItemType.FREE),

    DRAWER_STYLE(APP_DRAWER, R.string.drawer_style_settings_title, R.drawable.ic_settings_style, R.string.drawer_style_settings_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    DRAWER_LAYOUT(APP_DRAWER, R.string.drawer_layout_icons_title, R.drawable.ic_settings_layout_style, R.string.layout_style_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    /**
     * This row has no parent, so getChildrenItems(APP_DRAWER) skips it, while
     * getChildrenItems(null) and getItems(2) both include it.
     */
    DRAWER_LAYOUT_LAND(null, R.string.drawer_layout_icons_title, R.drawable.ic_settings_layout_style, R.string.layout_style_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    DRAWER_MORE(APP_DRAWER, R.string.more_settings_title, R.drawable.ic_settings_more, R.string.drawer_more_settings_summary, false, 2, SettingsItemHandler.class, PreferenceItemType.FREE),

    DOCK_LAYOUT(DOCK, R.string.dock_layout_style_title, R.drawable.ic_settings_dock_layout, R.string.layout_style_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    DOCK_SCROLLING(DOCK, R.string.scrolling_animation_title, R.drawable.ic_settings_dock_scrolling, R.string.scrolling_transition_summary, false, 2, SettingsPreferenceHandler.class, PreferenceItemType.FREE),
    DOCK_MORE(DOCK, R.string.more_settings_title, R.drawable.ic_settings_more, R.string.dock_more_settings_summary, false, 2, SettingsItemHandler.class, PreferenceItemType.FREE),

    CUSTOMIZE_MENU(ACTIONS_GESTURES, R.string.customize_menu_title, R.drawable.ic_settings_actions_gestures, R.string.customize_menu_summary, false, 2, SettingsItemHandler.class, PreferenceItemType.FREE),
    OK_GOOGLE(ACTIONS_GESTURES, R.string.ok_google_title, R.drawable.ic_settings_actions_gestures, R.string.ok_google_summary, false, 2, SettingsItemHandler.class, PreferenceItemType.FREE),
    ;

    /**
     * Bundle key under which a fragment receives an item's name(); BasePreviewFragment reads it
     * back and compares it with WALLPAPER.name().
     */
    public static final String EXTRA_PREFERENCE_ITEM = "preference_item";

    public final PreferenceItem mParent;
    public final int mTitle;
    public final int mIcon;
    public final int mSummary;
    /**
     * False for every constant declared here.
     */
    public final boolean mIsDivider;
    /**
     * 1 for the root rows and 2 for the nested rows; getItems filters on this value.
     */
    public final int mLevel;
    /**
     * Held as a Class, not an instance, so the row stores no handler object of its own.
     */
    public final Class<? extends PreferenceItemClickListener> mCallback;
    public final PreferenceItemType mPreferenceItemType;

    /**
     * Mutable and public on a singleton constant, so a value set from one screen is seen by every
     * other screen until it is changed again.
     */
    public boolean newTip;

    /**
     * Compares parents by identity over all constants and returns a new list on each call. Passing
     * null returns the ten roots plus DRAWER_LAYOUT_LAND.
     */
    public static List<PreferenceItem> getChildrenItems(PreferenceItem parent) {
        List<PreferenceItem> items = new ArrayList<>();
        for (PreferenceItem item : values()) {
            if (item.mParent == parent) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Filters by level first and then removes rows. The three removed rows are all level 1, so for
     * level 2 the remove calls find nothing and the list is left as filtered. PrivacyManager and
     * the notifier state are read on every call, so the result follows their current values.
     */
    public static List<PreferenceItem> getItems(int level) {
        List<PreferenceItem> items = new ArrayList<>();
        for (PreferenceItem item : values()) {
            if (item.mLevel == level) {
                items.add(item);
            }
        }

        // 隐私策略为空则不显示
        if (TextUtils.isEmpty(PrivacyManager.getInstance().getPrivacyUrl())) {
            items.remove(PRIVACY_POLICY);
        }

        // 服务条款为空则不显示
        if (TextUtils.isEmpty(PrivacyManager.getInstance().getTermsOfUse())) {
            items.remove(TERMS_OF_SERVICE);
        }

        // notifier未开启则不显示
        if (!NotifierManager.isNotifierEnabled()) {
            items.remove(NOTIFIER_BADGE);
        }

        return items;
    }

    PreferenceItem(@DrawableRes PreferenceItem parent,
                   @StringRes int title,
                   int icon,
                   int summary,
                   boolean isDivider,
                   int level,
                   Class<? extends PreferenceItemClickListener> callback,
                   PreferenceItemType preferenceItemType) {
        mParent = parent;
        mTitle = title;
        mIcon = icon;
        mSummary = summary;
        mIsDivider = isDivider;
        mLevel = level;
        mCallback = callback;
        mPreferenceItemType = preferenceItemType;
    }

    public void setNewTip(boolean newTip) {
        this.newTip = newTip;
    }

    /**
     * Every item falls to the default branch, so the result is false for any index and item.
     */
    public static boolean hadUnlockFunction(int index, PreferenceItem item) {
        switch (item) {
            default:
                return false;
        }
    }

    /**
     * Clears the shared flag for the item; the context is not read.
     */
    public static void loadNewTip(Context context, PreferenceItem item) {
        item.setNewTip(false);
    }
}
