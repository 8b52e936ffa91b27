/*
 * Static int identifiers for colors, one field per name, with no behavior. The private constructor
 * means no instance can be made. The fields are static but not final, so they are not constant
 * expressions: they cannot be switch case labels, and each reader loads the current value at run
 * time. Values rise in the same order as the names in plain character order, so names that sort
 * next to each other get nearby numbers.
 */
package info.garlalix.weather;

public final class R$color {
    /**
     * _aqi_color_0 through _aqi_color_5 take consecutive values, so with the current numbers the
     * field for index i equals 2131099648 + i. For example, _aqi_color_3 is 2131099648 + 3 =
     * 2131099651, while index 6 would give 2131099654, which is _bg_alert_activity.
     */
    public static int _aqi_color_0 = 2131099648;
    public static int _aqi_color_1 = 2131099649;
    public static int _aqi_color_2 = 2131099650;
    public static int _aqi_color_3 = 2131099651;
    public static int _aqi_color_4 = 2131099652;
    public static int _aqi_color_5 = 2131099653;
    /**
     * The _bg_* entries follow straight on, from 2131099654 to 2131099661, in name order.
     */
    public static int _bg_alert_activity = 2131099654;
    public static int _bg_fragment_page = 2131099655;
    public static int _bg_loading_view = 2131099656;
    public static int _bg_moon_view = 2131099657;
    public static int _bg_navigation = 2131099658;
    public static int _bg_status_bar = 2131099659;
    public static int _bg_swipe_refresh = 2131099660;
    public static int _bg_weather_units_divider = 2131099661;
    public static int _blue_1070FC = 2131099662;
    public static int _blue_288DC6 = 2131099663;
    public static int _blue_509EE8 = 2131099664;
    public static int _blue_6BA4CD = 2131099665;
    public static int _blue_79AACE = 2131099666;
    public static int _blue_9DE8FF = 2131099667;
    public static int _c_005EBE = 2131099668;
    public static int _c_206ABA = 2131099669;
    public static int _c_999999 = 2131099670;
    public static int _c_alert_content = 2131099671;
    public static int _c_alert_date = 2131099672;
    public static int _c_alert_desc_bg = 2131099673;
    public static int _c_alert_divider = 2131099674;
    public static int _c_alert_source_text = 2131099675;
    public static int _c_alert_text = 2131099676;
    public static int _c_back_icon = 2131099677;
    public static int _c_choose_location = 2131099678;
    public static int _c_dark_mode_text = 2131099679;
    public static int _c_unit_settings = 2131099680;
    public static int _dark_mode_text = 2131099681;
    public static int _dark_mode_toolbar_text = 2131099682;
    public static int _gray_ddd = 2131099683;
    public static int _loading_indicator_color = 2131099684;
    public static int _radar__unit_check_view_line_color = 2131099685;
    public static int _radar_content_color = 2131099686;
    public static int _radar_content_color_30 = 2131099687;
    public static int _radar_hourly_forecast_view_divider = 2131099688;
    public static int _radar_minor_color = 2131099689;
    public static int _radar_sun_rise_set_line_color = 2131099690;
    public static int _radar_title_color = 2131099691;
    public static int _radar_unit_check_view_checked_bg_color = 2131099692;
    public static int _radar_unit_check_view_text_color = 2131099693;
    public static int _radar_weather_divider = 2131099694;
    public static int _radar_wind_color = 2131099695;
    public static int _unit_check_view_bg_color = 2131099696;
    public static int _unit_check_view_checked_bg_color = 2131099697;
    public static int _unit_check_view_checked_text_color = 2131099698;
    public static int _unit_check_view_line_color = 2131099699;
    public static int _unit_check_view_text_color = 2131099700;
    public static int _unit_setting_bg = 2131099701;
    /**
     * _warning_color_0 to _warning_color_2 are consecutive as well; index 2 gives 2131099702 + 2 =
     * 2131099704.
     */
    public static int _warning_color_0 = 2131099702;
    public static int _warning_color_1 = 2131099703;
    public static int _warning_color_2 = 2131099704;
    public static int _yellow_ffe44e = 2131099705;
    /**
     * The unbroken underscore-prefixed run ends at 2131099705, and from here values jump and leave
     * gaps (black_10 is 2131099785, black_15 is 2131099787), so offset arithmetic does not work
     * across these entries.
     */
    public static int black = 2131099784;
    public static int black_10 = 2131099785;
    public static int black_15 = 2131099787;
    public static int black_30 = 2131099790;
    public static int black_333 = 2131099793;
    public static int color_accent = 2131100000;
    public static int color_on_surface = 2131100021;
    public static int transparent = 2131100412;
    /**
     * white through white_80 keep rising in name order but with gaps, such as 2131100460 to
     * 2131100462 between white_10 and white_20.
     */
    public static int white = 2131100459;
    public static int white_10 = 2131100460;
    public static int white_20 = 2131100462;
    public static int white_30 = 2131100463;
    public static int white_50 = 2131100466;
    public static int white_60 = 2131100467;
    public static int white_70 = 2131100468;
    public static int white_80 = 2131100470;

    /**
     * Empty and private, so the class serves only as a holder of static fields.
     */
    private R$color() {
    }
}
