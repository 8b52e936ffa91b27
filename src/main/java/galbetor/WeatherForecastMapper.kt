/*
 * Maps a stored WeatherEntity to the remote WeatherForecast model, passing each of its eleven
 * fields by name unchanged, including coordinates, air quality and the time offset and update
 * times in milliseconds.
 */
package galbetor

import info.garlalix.weather.remote.model.WeatherForecast

fun WeatherEntity.toWeatherForecast(): WeatherForecast {
    return WeatherForecast(
        currentForecast = currentForecast,
        hourlyForecast = hourlyForecast,
        dailyForecast = dailyForecast,
        warningForecast = warningForecast,
        aqi = aqi,
        lat = lat,
        lon = lon,
        lid = lid,
        timeZoneOffsetMills = timeZoneOffsetMills,
        updateTimeMills = updateTimeMills,
        aqiUpdateTimeMills = aqiUpdateTimeMills
    )
}
