@file:JvmName("WeatherMapper")

package galbetor

import info.garlalix.weather.remote.model.WeatherForecast

/**
 * Arguments are positional, so their order must match the WeatherEntity constructor.
 */
fun WeatherForecast.toForecast() = WeatherEntity(
    currentForecast,
    hourlyForecast,
    dailyForecast,
    warningForecast,
    aqi,
    lat,
    lon,
    lid,
    timeZoneOffsetMills,
    updateTimeMills,
    aqiUpdateTimeMills,
    // Every forecast goes to the one row the entity's default id names.
    0
)
