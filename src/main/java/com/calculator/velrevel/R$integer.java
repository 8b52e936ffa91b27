/*
 * Holds the integer resource IDs the app uses to look up configured numbers such as durations,
 * alpha levels, counts and preference bounds. Each field is a compile-time constant, so callers
 * get the number copied into their own bytecode. The real value behind each ID lives in the
 * packaged resource table and is fetched at runtime through the platform's Resources lookup. The
 * class keeps no state and runs nothing; it only names IDs.
 */
package com.calculator.velrevel;

/**
 * Because the class is final and its fields are static final ints, references to them are fixed
 * when the caller is compiled. Code compiled against a different set of IDs keeps its old numbers
 * until it is rebuilt.
 */
public final class R$integer {
    /**
     * Every ID here shares the high half 0x7f0c. The 0x7f marks the app's own package and 0x0c the
     * integer type. The low 16 bits are the entry index, counting up from 0 in name order. Editing
     * a value here without regenerating the resource table would make a lookup return another
     * entry or fail.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0c0000;
    public static final int abc_config_activityShortDur = 0x7f0c0001;
    public static final int al_exo_media_button_opacity_percentage_disabled = 0x7f0c0002;
    public static final int al_exo_media_button_opacity_percentage_enabled = 0x7f0c0003;
    public static final int app_bar_elevation_anim_duration = 0x7f0c0004;
    public static final int bottom_sheet_slide_duration = 0x7f0c0005;
    public static final int cancel_button_image_alpha = 0x7f0c0006;
    public static final int config_allAppsButtonPaddingPercent = 0x7f0c0007;
    public static final int config_allAppsTransitionTime = 0x7f0c0008;
    public static final int config_caretAnimationDuration = 0x7f0c0009;
    public static final int config_deepShortcutArrowOpenDuration = 0x7f0c000a;
    public static final int config_deepShortcutCloseDuration = 0x7f0c000b;
    public static final int config_deepShortcutCloseStagger = 0x7f0c000c;
    public static final int config_deepShortcutOpenDuration = 0x7f0c000d;
    public static final int config_deepShortcutOpenStagger = 0x7f0c000e;
    public static final int config_dragOutlineFadeTime = 0x7f0c000f;
    public static final int config_dragOutlineMaxAlpha = 0x7f0c0010;
    public static final int config_dropAnimMaxDist = 0x7f0c0011;
    public static final int config_dropAnimMaxDuration = 0x7f0c0012;
    public static final int config_dropAnimMinDuration = 0x7f0c0013;
    public static final int config_dynamic_grid_overview_icon_zone_percentage = 0x7f0c0014;
    public static final int config_folderExpandDuration = 0x7f0c0015;
    public static final int config_materialFolderExpandDuration = 0x7f0c0016;
    public static final int config_materialFolderExpandStagger = 0x7f0c0017;
    public static final int config_overlayItemsAlphaStagger = 0x7f0c0018;
    public static final int config_overlayRevealTime = 0x7f0c0019;
    public static final int config_overlaySlideRevealTime = 0x7f0c001a;
    public static final int config_overlayTransitionTime = 0x7f0c001b;
    public static final int config_overviewTransitionTime = 0x7f0c001c;
    public static final int config_searchHintAnimationDuration = 0x7f0c001d;
    public static final int config_tooltipAnimTime = 0x7f0c001e;
    public static final int config_workspaceOverviewShrinkPercentage = 0x7f0c001f;
    public static final int config_workspaceScrimAlpha = 0x7f0c0020;
    public static final int config_workspaceSpringLoadShrinkPercentage = 0x7f0c0021;
    /**
     * Worked decode: 0x7f0c0022 splits into package 0x7f, type 0x0c and entry 0x0022, which is
     * index 34 in this type's table.
     */
    public static final int design_snackbar_text_max_lines = 0x7f0c0022;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0023;
    public static final int exo_media_button_opacity_percentage_disabled = 0x7f0c0024;
    public static final int exo_media_button_opacity_percentage_enabled = 0x7f0c0025;
    public static final int google_play_services_version = 0x7f0c0026;
    public static final int hide_password_duration = 0x7f0c0027;
    public static final int mtrl_badge_max_character_count = 0x7f0c0028;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0c0029;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0c002a;
    public static final int mtrl_calendar_header_orientation = 0x7f0c002b;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0c002c;
    public static final int mtrl_calendar_year_selector_span = 0x7f0c002d;
    public static final int mtrl_card_anim_delay_ms = 0x7f0c002e;
    public static final int mtrl_card_anim_duration_ms = 0x7f0c002f;
    public static final int mtrl_chip_anim_duration = 0x7f0c0030;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c0031;
    public static final int open_source = 0x7f0c0032;
    /**
     * The min, max and default IDs for a preference are independent entries. Nothing in this class
     * ties them together or checks that min is below max, so code using them must read each one
     * and keep that ordering itself.
     */
    public static final int pref_background_alpha_max = 0x7f0c0033;
    public static final int pref_background_alpha_min = 0x7f0c0034;
    public static final int pref_badge_size_default = 0x7f0c0035;
    public static final int pref_badge_size_max = 0x7f0c0036;
    public static final int pref_badge_size_min = 0x7f0c0037;
    public static final int pref_default_screen_default = 0x7f0c0038;
    public static final int pref_dock_label_margin_default = 0x7f0c0039;
    public static final int pref_dock_label_margin_max = 0x7f0c003a;
    public static final int pref_dock_label_margin_min = 0x7f0c003b;
    public static final int pref_dock_size_default = 0x7f0c003c;
    public static final int pref_dock_size_max = 0x7f0c003d;
    public static final int pref_dock_size_min = 0x7f0c003e;
    public static final int pref_drawer_background_alpha_default = 0x7f0c003f;
    public static final int pref_drawer_background_alpha_vivo_new_default = 0x7f0c0040;
    public static final int pref_drawer_grid_size_max = 0x7f0c0041;
    public static final int pref_drawer_grid_size_min = 0x7f0c0042;
    public static final int pref_drawer_icon_size_default = 0x7f0c0043;
    public static final int pref_folder_background_alpha_default = 0x7f0c0044;
    public static final int pref_home_screen_grid_size_max = 0x7f0c0045;
    public static final int pref_home_screen_grid_size_min = 0x7f0c0046;
    public static final int pref_icon_and_text_size_max = 0x7f0c0047;
    public static final int pref_icon_and_text_size_min = 0x7f0c0048;
    public static final int pref_icon_label_size_default = 0x7f0c0049;
    public static final int pref_icon_size_default = 0x7f0c004a;
    public static final int press_fade_time = 0x7f0c004b;
    public static final int show_password_duration = 0x7f0c004c;
    public static final int status_bar_notification_info_maxnum = 0x7f0c004d;
    public static final int tt_video_progress_max = 0x7f0c004e;
    /**
     * The last entry has index 0x4f, i.e. 79, so this type holds 80 consecutive indexes from 0 to
     * 79 with no gaps.
     */
    public static final int ucrop_progress_loading_anim_time = 0x7f0c004f;

    /**
     * The private constructor keeps the class from being instantiated; it serves only as a
     * namespace for the constants.
     */
    private R$integer() {}
}
