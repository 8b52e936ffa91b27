/*
 * Lists the weather conditions, with separate night variants for sunny, cloudy and foggy skies.
 */
package info.garlalix.weather.ui.utils;

public enum WeatherType {
    SUNNY,
    SUNNY_NIGHT,
    CLOUD,
    CLOUD_NIGHT,
    FOG,
    FOG_NIGHT,
    OVERCAST,
    RAIN,
    THUNDER,
    WIND,
    SNOW,
    NIGHT
}
