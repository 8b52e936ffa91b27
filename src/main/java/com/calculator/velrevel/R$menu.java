/*
 * Names the resource IDs of menu layouts, which the app turns into option or context menus by
 * passing the ID to the platform's menu inflater.
 */
package com.calculator.velrevel;

public final class R$menu {
    /**
     * Type byte 0x0f sits in the middle byte; entries run from 0 to 0x12, i.e. 19 menus, in name
     * order.
     */
    public static final int creative_debugger_displayed_ad_activity_menu = 0x7f0f0000;
    public static final int mediation_debugger_activity_menu = 0x7f0f0001;
    public static final int menu_app_info = 0x7f0f0002;
    public static final int menu_app_lock_choose = 0x7f0f0003;
    public static final int menu_app_lock_panel = 0x7f0f0004;
    public static final int menu_clean_home = 0x7f0f0005;
    public static final int menu_context_reset = 0x7f0f0006;
    public static final int menu_drawer_landscape = 0x7f0f0007;
    public static final int menu_drawer_zoom = 0x7f0f0008;
    public static final int menu_effect = 0x7f0f0009;
    public static final int menu_formula = 0x7f0f000a;
    public static final int menu_hide_app_overflow = 0x7f0f000b;
    public static final int menu_pop_drawer = 0x7f0f000c;
    public static final int menu_privacy_setting = 0x7f0f000d;
    public static final int menu_result = 0x7f0f000e;
    public static final int menu_save = 0x7f0f000f;
    public static final int menu_search = 0x7f0f0010;
    public static final int menu_zoom = 0x7f0f0011;
    public static final int ucrop_menu_activity = 0x7f0f0012;

    /**
     * Keeps this constant holder from being instantiated.
     */
    private R$menu() {}
}
