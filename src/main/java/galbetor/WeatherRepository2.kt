/*
 * Turns a cached or freshly fetched forecast into a WeatherLauncher for a caller's callback.
 * loadWeather, running in appScope, finds a location and reports the cached forecast at once. It
 * fetches a new forecast only when the cache is missing or older than three hours, and reports
 * again after that fetch succeeds. The last forecast is kept in one field that getWeatherForecast
 * exposes.
 */
package galbetor

import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.utils.WeatherLauncher
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class WeatherRepository2(private val appScope: CoroutineScope) {
    /**
     * Assigned only inside the coroutine that loadWeather launches.
     */
    private var weatherForecast: WeatherForecast? = null

    /** The forecast of the last load, cached or fetched; null before any. */
    fun getWeatherForecast(): WeatherForecast? = weatherForecast

    fun toWeatherLauncher(forecast: WeatherForecast?): WeatherLauncher? = forecast.toWeatherLauncher()

    @JvmName("toWeatherLauncherOf")
    fun WeatherForecast?.toWeatherLauncher(): WeatherLauncher? {
        val forecast = this ?: return null
        val currentForecast: CurrentForecast = forecast.currentForecast
        val dailyForecast: DailyForecast = forecast.dailyForecast[0]
        // Every conversion also pushes the current and first daily forecasts to
        // WeatherBackgrounds. The icon then depends on forecastNumber and on whether isDaytime
        // reports daytime.
        WeatherBackgrounds.setForecasts(currentForecast, dailyForecast)

        return WeatherLauncher(
            temp = WeatherFormatter.formatCurrentTemperature(currentForecast),
            tempUnit = UnitPreferences.getInstance().temperatureUnit,
            icon = WeatherIcons.getIconRes(
                currentForecast.forecastNumber,
                WeatherFormatter.isDaytime(currentForecast, dailyForecast.sunRise, dailyForecast.sunSet)
            )
        )
    }

    fun loadWeather(onWeatherData: (WeatherLauncher) -> Unit) {
        appScope.launch {
            val language = WeatherModule.getLanguageCode()
            val locationRepository = WeatherModule.locationRepository
            // The cached location is used when present. updateLocation runs only when the cache
            // gives null, and a null result from it ends the load without a callback.
            var location: GeoLocation? = locationRepository.getSelectLocationFromCache().first()
            AppLogger.debugFull("launcherWeather","本地 location = $location")

            if (location == null) {
                location = WeatherModule.locationRepository.updateLocation(language).first()
                AppLogger.debugFull("launcherWeather","网络 location = $location")
            }
            location ?: return@launch

            val lat = location.lat
            val lon = location.lon
            val weatherRepository = WeatherModule.weatherRepository

            weatherForecast = weatherRepository.loadCachedForecast(lat, lon)
            AppLogger.debugFull("launcherWeather", "本地 forecast = ${weatherForecast?.currentForecast}")

            // The cached forecast is reported before its age is checked, so a stale cache still
            // reaches the callback and may be followed by a fresh one.
            weatherForecast.toWeatherLauncher()?.let(onWeatherData)

            if (weatherForecast != null) {
                // 如果已经有缓存，且缓存时间不超过3小时
                val spending = System.currentTimeMillis() - weatherForecast!!.updateTimeMills
                // Example: a forecast updated 2 hours ago stops here, while one updated 4 hours
                // ago, or no forecast at all, goes on to fetchWeather.
                if (spending <= TimeUnit.HOURS.toMillis(3)) {
                    return@launch
                }
            }

            // A null result keeps the stored forecast, and no second callback follows.
            weatherForecast = weatherRepository.fetchWeather(lat, lon, language, false, false) ?: return@launch

            AppLogger.debugFull("launcherWeather", "网络 forecast = ${weatherForecast?.currentForecast}")

            weatherForecast.toWeatherLauncher()?.let(onWeatherData)
        }
    }

    companion object
}
