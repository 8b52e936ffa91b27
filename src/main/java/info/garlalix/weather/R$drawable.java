/*
 * Static int identifiers for drawables, ordered so that values rise with the names. The fields are
 * mutable statics rather than constants, so any class reading them sees whatever value is stored
 * at run time. A private constructor keeps the class from being instantiated.
 */
package info.garlalix.weather;

public final class R$drawable {
    /**
     * The _background_* entries run without gaps from 2131230775 to 2131230787, and the _bg_*
     * entries continue directly at 2131230788.
     */
    public static int _background_cloud = 2131230775;
    public static int _background_cloud_night = 2131230776;
    public static int _background_fog = 2131230777;
    public static int _background_fog_night = 2131230778;
    public static int _background_hourly_gradient = 2131230779;
    public static int _background_overcast = 2131230780;
    public static int _background_rain = 2131230781;
    public static int _background_snow = 2131230782;
    public static int _background_sun = 2131230783;
    public static int _background_sunny = 2131230784;
    public static int _background_sunny_night = 2131230785;
    public static int _background_thunder = 2131230786;
    public static int _background_wind = 2131230787;
    public static int _bg_alert = 2131230788;
    public static int _bg_alert_desc = 2131230789;
    /**
     * Nine _bg_ names pair a plain entry with a _large entry exactly one higher, for example
     * _bg_cloud 2131230790 and _bg_cloud_large 2131230791. _bg_wind_large has no plain partner.
     */
    public static int _bg_cloud = 2131230790;
    public static int _bg_cloud_large = 2131230791;
    public static int _bg_cloud_night = 2131230792;
    public static int _bg_cloud_night_large = 2131230793;
    public static int _bg_fog = 2131230794;
    public static int _bg_fog_large = 2131230795;
    public static int _bg_overcast = 2131230796;
    public static int _bg_overcast_large = 2131230797;
    public static int _bg_rain = 2131230798;
    public static int _bg_rain_large = 2131230799;
    public static int _bg_snow = 2131230800;
    public static int _bg_snow_large = 2131230801;
    public static int _bg_sunny = 2131230802;
    public static int _bg_sunny_large = 2131230803;
    public static int _bg_sunny_night = 2131230804;
    public static int _bg_sunny_night_large = 2131230805;
    public static int _bg_thunder = 2131230806;
    public static int _bg_thunder_large = 2131230807;
    public static int _bg_weather_card = 2131230808;
    public static int _bg_weather_unknown = 2131230809;
    public static int _bg_wind_large = 2131230810;
    public static int _big_wind = 2131230811;
    /**
     * Values jump here from 2131230811 to 2131230819, and 2131230827 is skipped between
     * _ic_rainfall_dark and _ic_temperature_high, so these identifiers do not form a dense range.
     */
    public static int _ic_arrow_down_white = 2131230819;
    public static int _ic_arrow_right_white = 2131230820;
    public static int _ic_back = 2131230821;
    public static int _ic_back_white = 2131230822;
    public static int _ic_error = 2131230823;
    public static int _ic_location = 2131230824;
    public static int _ic_rainfall = 2131230825;
    public static int _ic_rainfall_dark = 2131230826;
    public static int _ic_temperature_high = 2131230828;
    public static int _ic_temperature_low = 2131230829;
    public static int _ic_unit_settings = 2131230830;
    public static int _ic_warning_location = 2131230831;
    public static int _icon_launcher_weather = 2131230832;
    public static int _selector_wrong_retry_btn = 2131230833;
    public static int _temperature_background = 2131230834;
    public static int _temperature_gradient = 2131230835;
    public static int _weather_splash = 2131230836;
    /**
     * The _wic_* entries run without gaps from 2131230837 to 2131230851; _wic_unknown sits at
     * 2131230847 in name order, not at either end.
     */
    public static int _wic_clear_d = 2131230837;
    public static int _wic_clear_n = 2131230838;
    public static int _wic_cloudy_d = 2131230839;
    public static int _wic_cloudy_n = 2131230840;
    public static int _wic_fog_mist = 2131230841;
    public static int _wic_hail = 2131230842;
    public static int _wic_rain = 2131230843;
    public static int _wic_sleet = 2131230844;
    public static int _wic_snow = 2131230845;
    public static int _wic_thunder = 2131230846;
    public static int _wic_unknown = 2131230847;
    public static int _wic_warning_orange = 2131230848;
    public static int _wic_warning_red = 2131230849;
    public static int _wic_warning_yellow = 2131230850;
    public static int _wic_wind = 2131230851;

    /**
     * Private constructor, so the class is only a holder of static fields.
     */
    private R$drawable() {
    }
}
