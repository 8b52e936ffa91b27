/*
 * Holds twenty-two named int constants in a holder class that is never instantiated; callers read
 * the fields statically, and each name maps to a distinct value.
 */
package info.garlalix.weather;

/**
 * These fields are final with constant initializers, so they are constant variables that the Java
 * compiler copies into every class that reads them; changing a value here needs those callers
 * recompiled too.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492868;
    public static final int bottom_sheet_slide_duration = 2131492869;
    public static final int cancel_button_image_alpha = 2131492870;
    public static final int config_tooltipAnimTime = 2131492894;
    public static final int design_snackbar_text_max_lines = 2131492898;
    public static final int design_tab_indicator_anim_duration_ms = 2131492899;
    public static final int google_play_services_version = 2131492902;
    public static final int hide_password_duration = 2131492903;
    public static final int mtrl_badge_max_character_count = 2131492904;
    public static final int mtrl_btn_anim_delay_ms = 2131492905;
    public static final int mtrl_btn_anim_duration_ms = 2131492906;
    public static final int mtrl_calendar_header_orientation = 2131492907;
    public static final int mtrl_calendar_selection_text_lines = 2131492908;
    public static final int mtrl_calendar_year_selector_span = 2131492909;
    public static final int mtrl_card_anim_delay_ms = 2131492910;
    public static final int mtrl_card_anim_duration_ms = 2131492911;
    public static final int mtrl_chip_anim_duration = 2131492912;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492913;
    public static final int show_password_duration = 2131492940;
    public static final int status_bar_notification_info_maxnum = 2131492941;

    /**
     * The private constructor blocks instantiation, so only the static fields are meant for use.
     */
    private R$integer() {
    }
}
