/*
 * Maps a current weather forecast to drawable resources for backgrounds. setForecasts caches a
 * current forecast and a daily forecast in static fields shared by every caller.
 * resolveWeatherType turns the forecast's code into a WeatherType and uses the cached daily
 * sunrise and sunset to choose day or night variants. getBackgroundRes maps that type to a full or
 * large background, and getPosterBackgroundRes maps it to a poster image. If setForecasts has not
 * supplied daily data, every day-or-night choice resolves to night, while getSunRise and getSunSet
 * return fixed defaults.
 */
package galbetor;

import info.garlalix.weather.R;
import info.garlalix.weather.remote.model.CurrentForecast;
import info.garlalix.weather.remote.model.DailyForecast;
import info.garlalix.weather.ui.utils.WeatherType;

import kotlin.collections.ArraysKt;

/**
 * === 作用 ===
 * 天气背景资源映射工具，根据天气预报数据输出背景图片资源
 * 维护当前缓存的天气相关数据
 *
 * === 协作关系 ===
 * - 依赖 info.garlalix.weather.remote.model 的 CurrentForecast/DailyForecast
 * - 提供静态单例访问
 *
 * === 业务逻辑 ===
 * 1. setForecasts 缓存最新天气数据
 * 2. resolveWeatherType 结合日出日落时间判断昼夜
 * 3. getBackgroundRes/getPosterBackgroundRes 返回对应背景图资源
 *
 * === 注意事项 ===
 * 1. forecastNumber 为空时按晴天处理
 * 2. sunRise/sunSet 为空时 getSunRise/getSunSet 返回默认时间
 */
public final class WeatherBackgroundHelper {
    /**
     * Written by setForecasts and read only by getPosterBackgroundResDefault, when its mask asks
     * for the cached value.
     */
    private static CurrentForecast currentForecast;
    /**
     * Written by setForecasts. It supplies sunrise and sunset to resolveWeatherType, getSunRise
     * and getSunSet.
     */
    private static DailyForecast dailyForecast;
    public static final WeatherBackgroundHelper INSTANCE = new WeatherBackgroundHelper();
    
    private WeatherBackgroundHelper() {
    }
    
    /**
     * isNotch selects the _large variant. SUNNY and unmatched types ignore isNotch and use
     * _background_sunny, and FOG and FOG_NIGHT share one image. The code comes from the argument,
     * while day or night comes from the cached dailyForecast.
     */
    public final int getBackgroundRes(CurrentForecast currentForecast, boolean isNotch) {
        int backgroundRes = R.drawable._background_sunny;
        switch (resolveWeatherType(currentForecast)) {
            case CLOUD:
                backgroundRes = isNotch ? R.drawable._bg_cloud_large : R.drawable._bg_cloud;
                break;
            case FOG:
            case FOG_NIGHT:
                backgroundRes = isNotch ? R.drawable._bg_fog_large : R.drawable._bg_fog;
                break;
            case RAIN:
                backgroundRes = isNotch ? R.drawable._bg_rain_large : R.drawable._bg_rain;
                break;
            case SNOW:
                backgroundRes = isNotch ? R.drawable._bg_snow_large : R.drawable._bg_snow;
                break;
            case SUNNY_NIGHT:
                backgroundRes = isNotch ? R.drawable._bg_sunny_night_large : R.drawable._bg_sunny_night;
                break;
            case THUNDER:
                backgroundRes = isNotch ? R.drawable._bg_thunder_large : R.drawable._bg_thunder;
                break;
            case OVERCAST:
                backgroundRes = isNotch ? R.drawable._bg_overcast_large : R.drawable._bg_overcast;
                break;
            case CLOUD_NIGHT:
                backgroundRes = isNotch ? R.drawable._bg_cloud_night_large : R.drawable._bg_cloud_night;
                break;
            case SUNNY:
            default:
                backgroundRes = R.drawable._background_sunny;
                break;
        }
        return backgroundRes;
    }
    
    /**
     * Bit 0 of i selects the cached currentForecast in place of the argument; the other bits and
     * obj are ignored. Example: i = 1 uses the cached forecast, and i = 0 uses the one passed in.
     */
    public static int getPosterBackgroundResDefault(WeatherBackgroundHelper weatherBackgroundHelper, CurrentForecast currentForecast, int i, Object obj) {
        if ((i & 1) != 0) {
            currentForecast = WeatherBackgroundHelper.currentForecast;
        }
        return weatherBackgroundHelper.getPosterBackgroundRes(currentForecast);
    }
    
    /**
     * Unlike getBackgroundRes, this has no notch variant, and FOG_NIGHT gets its own image.
     */
    public final int getPosterBackgroundRes(CurrentForecast currentForecast) {
        int posterBackgroundRes = R.drawable._background_sunny;
        switch (resolveWeatherType(currentForecast)) {
            case CLOUD:
                posterBackgroundRes = R.drawable._background_cloud;
                break;
            case FOG:
                posterBackgroundRes = R.drawable._background_fog;
                break;
            case FOG_NIGHT:
                posterBackgroundRes = R.drawable._background_fog_night;
                break;
            case RAIN:
                posterBackgroundRes = R.drawable._background_rain;
                break;
            case SNOW:
                posterBackgroundRes = R.drawable._background_snow;
                break;
            case SUNNY_NIGHT:
                posterBackgroundRes = R.drawable._background_sunny_night;
                break;
            case THUNDER:
                posterBackgroundRes = R.drawable._background_thunder;
                break;
            case OVERCAST:
                posterBackgroundRes = R.drawable._background_overcast;
                break;
            case CLOUD_NIGHT:
                posterBackgroundRes = R.drawable._background_cloud_night;
                break;
            case SUNNY:
            default:
                posterBackgroundRes = R.drawable._background_sunny;
                break;
        }
        return posterBackgroundRes;
    }
    
    /**
     * Replaces both cached values. Passing a null dailyForecast makes later lookups treat the time
     * as night.
     */
    public final void setForecasts(CurrentForecast currentForecast, DailyForecast dailyForecast) {
        WeatherBackgroundHelper.currentForecast = currentForecast;
        WeatherBackgroundHelper.dailyForecast = dailyForecast;
    }
    
    private final WeatherType resolveWeatherType(CurrentForecast currentForecast) {
        // A null forecast or a null code leaves weatherCode2 null. That matches no list, so the
        // result is SUNNY or SUNNY_NIGHT.
        String forecastNumber = currentForecast != null ? currentForecast.getForecastNumber() : null;
        String weatherCode = forecastNumber != null ? TextFormatKt.removeQuotes(forecastNumber) : null;
        String weatherCode2 = null;
        if (weatherCode != null) {
            // Drops the first character of the unquoted code. If that text is empty, substring(1)
            // throws StringIndexOutOfBoundsException.
            String substring = weatherCode.substring(1);
            weatherCode2 = substring;
        }
        DailyForecast dailyForecast = this.dailyForecast;
        String sunRise = dailyForecast != null ? dailyForecast.getSunRise() : null;
        DailyForecast dailyForecast2 = this.dailyForecast;
        String sunSet = dailyForecast2 != null ? dailyForecast2.getSunSet() : null;
        boolean isDay = true;
        // It is day only when sunrise and sunset are both non-empty, a forecast is present and
        // WeatherFormatter.isDaytime agrees. Any missing piece gives night.
        if ((sunRise == null || sunRise.length() == 0) || (sunSet == null || sunSet.length() == 0) || currentForecast == null || !WeatherFormatter.INSTANCE.isDaytime(currentForecast, sunRise, sunSet)) {
            isDay = false;
        }
        // The code lists are disjoint, so the order of these checks does not change the result.
        // Example: "400" gives OVERCAST by day and CLOUD_NIGHT by night.
        if (ArraysKt.contains(new String[]{"100", "200", "300", "500"}, weatherCode2)) {
            return isDay ? WeatherType.CLOUD : WeatherType.CLOUD_NIGHT;
        }
        if (ArraysKt.contains(new String[]{"400"}, weatherCode2)) {
            return isDay ? WeatherType.OVERCAST : WeatherType.CLOUD_NIGHT;
        }
        // Rain, thunder and snow return the same type by day and by night.
        if (ArraysKt.contains(new String[]{"110", "111", "120", "130", "131", "210", "211", "220", "221", "230", "231", "310", "311", "320", "321", "330", "331", "410", "411", "420", "421", "430", "431"}, weatherCode2)) {
            return WeatherType.RAIN;
        }
        if (ArraysKt.contains(new String[]{"140", "141", "142", "240", "241", "340", "341", "440", "441", "442"}, weatherCode2)) {
            return WeatherType.THUNDER;
        }
        if (ArraysKt.contains(new String[]{"600"}, weatherCode2)) {
            return isDay ? WeatherType.FOG : WeatherType.FOG_NIGHT;
        }
        if (ArraysKt.contains(new String[]{"112", "121", "122", "132", "212", "222", "232", "242", "312", "322", "332", "342", "412", "422", "432"}, weatherCode2)) {
            return WeatherType.SNOW;
        }
        // Any code that appears in no list, such as "000", ends up here.
        return isDay ? WeatherType.SUNNY : WeatherType.SUNNY_NIGHT;
    }
    
    /**
     * Falls back to "07:00" only when the daily forecast or its sunrise is null. An empty string
     * is returned as it is, though resolveWeatherType treats empty as missing.
     */
    public final String getSunRise() {
        DailyForecast dailyForecast = this.dailyForecast;
        if (dailyForecast != null) {
            String sunRise = dailyForecast.getSunRise();
            if (sunRise != null) {
                return sunRise;
            }
        }
        return "07:00";
    }
    
    /**
     * Follows the same rule as getSunRise, with "18:00" as the fallback.
     */
    public final String getSunSet() {
        DailyForecast dailyForecast = this.dailyForecast;
        if (dailyForecast != null) {
            String sunSet = dailyForecast.getSunSet();
            if (sunSet != null) {
                return sunSet;
            }
        }
        return "18:00";
    }
}
