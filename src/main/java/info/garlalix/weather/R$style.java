/*
 * Static int identifiers for styles, one field per name, with values rising in name order and a
 * private constructor. The 14 NewsWeather* fields are consecutive, from 2132017543 to 2132017556,
 * while the other three sit far apart.
 */
package info.garlalix.weather;

public final class R$style {
    public static int AppTheme_NoActionBar = 2132017189;
    public static int FullScreenLoading = 2132017502;
    public static int NewsWeather = 2132017543;
    /**
     * A longer name that extends a shorter one sorts after it, though not always directly:
     * NewsWeather_Text is 2132017544, NewsWeather_Text_News is 2132017545, and
     * NewsWeather_Text_Weather is 2132017549.
     */
    public static int NewsWeather_Text = 2132017544;
    public static int NewsWeather_Text_News = 2132017545;
    public static int NewsWeather_Text_News_s16 = 2132017546;
    public static int NewsWeather_Text_News_s16_Setting = 2132017547;
    public static int NewsWeather_Text_News_s16_Setting_Title = 2132017548;
    public static int NewsWeather_Text_Weather = 2132017549;
    public static int NewsWeather_Text_Weather_400_14 = 2132017550;
    public static int NewsWeather_Text_Weather_400_16 = 2132017551;
    public static int NewsWeather_Text_Weather_500_14 = 2132017552;
    public static int NewsWeather_Text_Weather_500_16 = 2132017553;
    public static int NewsWeather_Text_Weather_Title = 2132017554;
    public static int NewsWeather_Text_Weather_w500 = 2132017555;
    public static int NewsWeather_Text_Weather_w500_s18 = 2132017556;
    public static int Theme_WeatherUI = 2132017868;

    private R$style() {
    }
}
