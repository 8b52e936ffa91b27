/*
 * Three fixed constants naming where a weather alert was opened from; append new ones last to keep
 * ordinals.
 */
package info.garlalix.weather.ui.ext;

public enum OpenWeatherAlertReferrer {
    NEWS_HEAD,
    WEATHER,
    PUSH_WARNING;
}
