/*
 * Static int identifiers, one per name, whose values rise with the names in plain character order.
 * Uppercase letters sort before the underscore, so fragmentDailyNsv (2131428273) comes before
 * fragment_daily_rv_detail (2131428276), and tvAlert (2131429781) comes before tv_air_desc
 * (2131430047). Gaps between values are common, so no field can be reached by adding an offset to
 * another. The fields are non-final statics, so they are not compile-time constants and cannot be
 * case labels in a switch.
 */
package info.garlalix.weather;

public final class R$id {
    public static int ad_weather = 2131427460;
    public static int alert_toolbar = 2131427482;
    public static int app_bar_layout = 2131427524;
    /**
     * Several sections come as a divider and a view whose values differ by one, with the divider
     * first: aqi_info_divider 2131427554 and aqi_info_view 2131427555. The same holds for
     * daily_forecast_, hourly_forecast_, moon_divider and moon_info_view, sun_divider and
     * sun_rise_set_view, and weather_detail_.
     */
    public static int aqi_info_divider = 2131427554;
    public static int aqi_info_view = 2131427555;
    public static int card_rain_precipitation = 2131427754;
    public static int card_rain_precipitation_hour = 2131427755;
    public static int cl_more_container = 2131427796;
    public static int current_weather_view = 2131427879;
    public static int daily_forecast_divider = 2131427887;
    public static int daily_forecast_view = 2131427888;
    public static int dtv = 2131428031;
    /**
     * fragmentDailyNsv sits apart, at 2131428273. The fragment_daily_* and fragment_hourly_* ids
     * run from 2131428276 to 2131428282 with no gap, daily before hourly.
     */
    public static int fragmentDailyNsv = 2131428273;
    public static int fragment_daily_rv_detail = 2131428276;
    public static int fragment_daily_tv_detail = 2131428277;
    public static int fragment_daily_tv_graph = 2131428278;
    public static int fragment_hourly_rv_detail = 2131428279;
    public static int fragment_hourly_rv_simple = 2131428280;
    public static int fragment_hourly_tv_detail = 2131428281;
    public static int fragment_hourly_tv_graph = 2131428282;
    public static int hourlyNestScroll = 2131428380;
    public static int hourly_forecast_divider = 2131428381;
    public static int hourly_forecast_view = 2131428382;
    /**
     * The iv_* values are not contiguous: iv_arrow is 2131428631 but iv_moon_full is 2131428641,
     * so a loop over this group needs the named fields, not a range.
     */
    public static int iv_alert = 2131428630;
    public static int iv_arrow = 2131428631;
    /**
     * The moon fields come in sets named _full, _new and _today: iv_moon_* here, then tv_moon_*
     * and tv_moon_*_des further down, and each set keeps that order.
     */
    public static int iv_moon_full = 2131428641;
    public static int iv_moon_new = 2131428642;
    public static int iv_moon_today = 2131428643;
    public static int iv_rain = 2131428646;
    public static int iv_rain_probability_daily = 2131428647;
    public static int iv_rain_probability_hourly = 2131428648;
    public static int iv_show_more = 2131428652;
    public static int iv_temp = 2131428656;
    public static int iv_temperature_high = 2131428657;
    public static int iv_temperature_low = 2131428658;
    public static int iv_unit_settings = 2131428659;
    public static int iv_weather = 2131428660;
    /**
     * The layout_* ids span 2131428719 to 2131428735, with 2131428724, 2131428727, 2131428731 and
     * 2131428732 skipped.
     */
    public static int layout_cloud_cover = 2131428719;
    public static int layout_desc_bg = 2131428720;
    public static int layout_desc_end = 2131428721;
    public static int layout_desc_start = 2131428722;
    public static int layout_dew_point = 2131428723;
    public static int layout_humidity = 2131428725;
    public static int layout_location = 2131428726;
    public static int layout_precipitation = 2131428728;
    public static int layout_pressure = 2131428729;
    public static int layout_realtime = 2131428730;
    public static int layout_uv = 2131428733;
    public static int layout_visibility = 2131428734;
    public static int layout_wind = 2131428735;
    /**
     * The nine line_* ids are consecutive, from 2131428759 to 2131428767, in name order.
     */
    public static int line_ad = 2131428759;
    public static int line_aqi = 2131428760;
    public static int line_current = 2131428761;
    public static int line_current_hourly = 2131428762;
    public static int line_daily = 2131428763;
    public static int line_detail = 2131428764;
    public static int line_hourly = 2131428765;
    public static int line_precipitation = 2131428766;
    public static int line_sun = 2131428767;
    public static int ll_alert = 2131428794;
    public static int ll_details = 2131428798;
    public static int ll_simple_info = 2131428803;
    public static int ll_temperature_range = 2131428804;
    public static int loading_view = 2131428810;
    public static int moon_divider = 2131429127;
    public static int moon_info_view = 2131429128;
    public static int nested_scroll_view = 2131429175;
    public static int rain_precipitation_divider = 2131429362;
    public static int rv_daily_forecast = 2131429427;
    public static int rv_hourly_forecast = 2131429429;
    /**
     * setting_nsv is 2131429514, and the seven setting_tv_* ids follow at 2131429515 to
     * 2131429521, from setting_tv_clock to setting_tv_wind_speed.
     */
    public static int setting_nsv = 2131429514;
    public static int setting_tv_clock = 2131429515;
    public static int setting_tv_date = 2131429516;
    public static int setting_tv_distance = 2131429517;
    public static int setting_tv_pres = 2131429518;
    public static int setting_tv_rain = 2131429519;
    public static int setting_tv_temp = 2131429520;
    public static int setting_tv_wind_speed = 2131429521;
    public static int sun_divider = 2131429611;
    public static int sun_rise_set_view = 2131429612;
    public static int sun_root = 2131429613;
    public static int tb_daily_detail = 2131429665;
    public static int tb_hourly_detail = 2131429666;
    public static int tb_weather_unit = 2131429667;
    public static int toolbar = 2131429734;
    public static int tvAlert = 2131429781;
    /**
     * The tv_air_* ids are consecutive from 2131430047 to 2131430052, and the tv_alert_* ids
     * continue without a break from 2131430053 to 2131430057.
     */
    public static int tv_air_desc = 2131430047;
    public static int tv_air_good = 2131430048;
    public static int tv_air_hazardous = 2131430049;
    public static int tv_air_level = 2131430050;
    public static int tv_air_quality = 2131430051;
    public static int tv_air_quality_tag = 2131430052;
    public static int tv_alert_city = 2131430053;
    public static int tv_alert_content = 2131430054;
    public static int tv_alert_desc = 2131430055;
    public static int tv_alert_source = 2131430056;
    public static int tv_alert_title = 2131430057;
    public static int tv_daily_forecast = 2131430075;
    public static int tv_date = 2131430078;
    public static int tv_day = 2131430079;
    public static int tv_details = 2131430083;
    public static int tv_down = 2131430086;
    public static int tv_feels_like = 2131430091;
    public static int tv_hour_temperature = 2131430098;
    public static int tv_hourly_forecast = 2131430099;
    public static int tv_location = 2131430110;
    /**
     * Each tv_moon_X is followed by tv_moon_X_des one higher, for example tv_moon_full 2131430115
     * and tv_moon_full_des 2131430116. tv_moon_tag sits between the new and today pairs.
     */
    public static int tv_moon_full = 2131430115;
    public static int tv_moon_full_des = 2131430116;
    public static int tv_moon_new = 2131430117;
    public static int tv_moon_new_des = 2131430118;
    public static int tv_moon_tag = 2131430119;
    public static int tv_moon_today = 2131430120;
    public static int tv_moon_today_des = 2131430121;
    public static int tv_prec = 2131430132;
    public static int tv_precipitation = 2131430133;
    public static int tv_rain_probability = 2131430135;
    public static int tv_rain_probability_daily = 2131430136;
    public static int tv_rain_probability_hourly = 2131430137;
    /**
     * The tv_sun_* ids are consecutive: rise 2131430158, rise_time 2131430159, set 2131430160,
     * set_time 2131430161 and tag 2131430162.
     */
    public static int tv_sun_rise = 2131430158;
    public static int tv_sun_rise_time = 2131430159;
    public static int tv_sun_set = 2131430160;
    public static int tv_sun_set_time = 2131430161;
    public static int tv_sun_tag = 2131430162;
    public static int tv_temp = 2131430165;
    public static int tv_temperature = 2131430166;
    public static int tv_temperature_high = 2131430167;
    public static int tv_temperature_low = 2131430168;
    public static int tv_temperature_max = 2131430169;
    public static int tv_temperature_min = 2131430170;
    public static int tv_temperature_unit = 2131430171;
    public static int tv_time = 2131430172;
    public static int tv_up = 2131430175;
    /**
     * The four tv_warning_* ids run from 2131430179 to 2131430182, with end before start, because
     * the values follow the names.
     */
    public static int tv_warning_end_date = 2131430179;
    public static int tv_warning_end_time = 2131430180;
    public static int tv_warning_start_date = 2131430181;
    public static int tv_warning_start_time = 2131430182;
    public static int tv_weather = 2131430183;
    public static int tv_weather_details_title = 2131430184;
    public static int tv_wind = 2131430187;
    /**
     * The seven uc_* ids are consecutive, from 2131430195 to 2131430201, in the same suffix order
     * as the seven setting_tv_* ids. uc_wind_speed lacks the reset_ part, so a search by the
     * uc_reset_ prefix finds only six of them.
     */
    public static int uc_reset_clock = 2131430195;
    public static int uc_reset_date = 2131430196;
    public static int uc_reset_distance = 2131430197;
    public static int uc_reset_pres = 2131430198;
    public static int uc_reset_rain = 2131430199;
    public static int uc_reset_temp = 2131430200;
    public static int uc_wind_speed = 2131430201;
    public static int v_air_rod = 2131430219;
    public static int v_divider = 2131430220;
    public static int v_sun = 2131430221;
    public static int view_desc_divider = 2131430252;
    public static int view_rain_precipitation = 2131430255;
    public static int view_temperature = 2131430257;
    public static int weather_detail_divider = 2131430275;
    public static int weather_detail_view = 2131430276;
    public static int weather_refresh_layout = 2131430277;
    /**
     * The three wrong_* ids close the list with consecutive values, the largest in the class.
     */
    public static int wrong_button = 2131430303;
    public static int wrong_image_iv = 2131430304;
    public static int wrong_title_tv = 2131430305;

    /**
     * Private constructor, so no instance can be created.
     */
    private R$id() {
    }
}
