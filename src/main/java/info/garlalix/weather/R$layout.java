/*
 * Static int identifiers for layouts, with values rising in name order and a private constructor
 * that blocks instantiation. Values are mostly consecutive, but 2131623941 to 2131623946,
 * 2131623959 and 2131623963 to 2131623965 are skipped here. Because of those gaps, a fixed offset
 * that links two entries on one side of a gap does not hold across it.
 */
package info.garlalix.weather;

public final class R$layout {
    /**
     * The five _activity_* entries are consecutive, from 2131623936 to 2131623940.
     */
    public static int _activity_daily_detail = 2131623936;
    public static int _activity_hourly_detail = 2131623937;
    public static int _activity_unit_setting = 2131623938;
    public static int _activity_weather = 2131623939;
    public static int _activity_weather_alert = 2131623940;
    public static int _fragment_weather_weather_news = 2131623947;
    public static int _item_daily_detail = 2131623948;
    public static int _item_daily_forecast = 2131623949;
    public static int _item_hourly_detail = 2131623950;
    public static int _item_hourly_forecast = 2131623951;
    public static int _item_hourly_simple = 2131623952;
    public static int _item_temperature = 2131623953;
    public static int _layout_air_quality = 2131623954;
    public static int _layout_alert_small = 2131623955;
    public static int _layout_current_weather = 2131623956;
    public static int _layout_daily_detail = 2131623957;
    public static int _layout_daily_forecast = 2131623958;
    public static int _layout_hourly_forecast = 2131623960;
    public static int _layout_loading = 2131623961;
    public static int _layout_moon = 2131623962;
    public static int _layout_sun_rise = 2131623966;
    public static int _layout_title_content = 2131623967;
    public static int _layout_weather_details = 2131623968;
    public static int _layout_weather_splash = 2131623969;
    public static int _layout_wrong_view = 2131623970;
    public static int _widget_rain_precipitation = 2131623971;

    /**
     * Private constructor, so the class cannot be instantiated.
     */
    private R$layout() {
    }
}
