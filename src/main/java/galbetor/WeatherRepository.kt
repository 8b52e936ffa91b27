/*
 * Serves weather forecasts from a local cache and refreshes them from the remote data source when
 * the cached one is missing, was stored for other coordinates, is more than three hours old, or a
 * refresh is forced. getForecast refreshes only the AQI of a cached forecast and checks the AQI
 * timestamp for age. fetchWeather rebuilds the whole forecast, requesting the AQI in parallel when
 * there is no base forecast. Reads take the first value of the weatherDao.interpolate flow, and
 * new forecasts are written through weatherDao.evaluate unless storage is low.
 */
package galbetor

import info.garlalix.weather.remote.WeatherRemoteDataSource
import info.garlalix.weather.remote.model.WeatherForecast
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

class WeatherRepository(
    private val remoteDataSource: WeatherRemoteDataSource,
    private val weatherDao: Evaluator
) {
    /**
     * With nothing cached the refresh check passes, but fetchAqiUpdate copies from a null base and
     * returns null, so the result is null.
     */
    suspend fun getForecast(latitude: Double, longitude: Double, forceRefresh: Boolean): WeatherForecast? {
        val cached = loadCachedForecast(latitude, longitude)
        if (!needsAqiRefresh(cached, latitude, longitude, forceRefresh)) {
            return cached
        }
        val updated = fetchAqiUpdate(latitude, longitude, cached)
        if (updated != null) {
            saveForecastInternal(updated)
            return updated
        }
        return cached
    }

    /**
     * Returns null when the flow completes without emitting.
     */
    suspend fun loadCachedForecast(latitude: Double, longitude: Double): WeatherForecast? {
        return cachedForecastFlow(latitude, longitude).firstOrNull()?.toWeatherForecast()
    }

    /**
     * forceRefresh only matters once the cache matches and is fresh. With the default ignoreCache
     * of true, no base forecast is passed, so the AQI is fetched again and its timestamp is set to
     * now.
     */
    suspend fun fetchWeather(
        latitude: Double,
        longitude: Double,
        locationKey: String,
        forceRefresh: Boolean = false,
        ignoreCache: Boolean = true
    ): WeatherForecast? {
        val cached = loadCachedForecast(latitude, longitude)
        if (!needsRefresh(cached, latitude, longitude, forceRefresh)) {
            return cached
        }
        val baseForecast = if (ignoreCache) null else cached
        val updated = fetchCombinedForecast(latitude, longitude, locationKey, baseForecast)
        if (updated != null) {
            saveForecastInternal(updated)
            return updated
        }
        return cached
    }

    private suspend fun fetchCombinedForecast(
        latitude: Double,
        longitude: Double,
        locationKey: String,
        baseForecast: WeatherForecast?
    ): WeatherForecast? {
        // Both requests run concurrently inside this scope. Returning null early still waits for a
        // pending AQI request to finish.
        return coroutineScope {
            val forecastDeferred = async {
                remoteDataSource.fetchWeatherForecast(latitude, longitude, locationKey)
            }
            // The AQI is only fetched when there is no base forecast to take it from.
            val aqiDeferred = if (baseForecast == null) {
                async {
                    remoteDataSource.fetchAqiForecast(latitude, longitude)
                }
            } else {
                null
            }

            val response = forecastDeferred.await()
            // The status is compared case-insensitively. A null response or any status other than
            // "ok" yields null, and the callers then fall back to the cached forecast.
            if (response == null || !"ok".equals(response.status, true)) {
                return@coroutineScope null
            }

            val currentForecast = response.currentForecast.toCurrentForecast(response.location.timeZoneOffset)
            val hourlyForecast = response.hourlyForecast.map {
                it.toHourlyForecast(response.location.timeZoneOffset)
            }
            val dailyForecast = response.dailyForecast.map {
                it.toDailyForecast(response.location.timeZoneOffset)
            }
            val warningForecast = response.warningForecast.toWarningForecast()

            // With a base forecast, both the AQI and its update time come from it, so AQI age is
            // tracked separately from forecast age.
            val aqi = if (baseForecast != null) {
                baseForecast.aqi
            } else {
                val aqiResponse = aqiDeferred?.await()
                aqiResponse?.data?.aqi
            }

            // The time zone offset is stored multiplied by 1000, so 28800 becomes 28800000.
            WeatherForecast(
                currentForecast,
                hourlyForecast,
                dailyForecast,
                warningForecast,
                aqi,
                latitude,
                longitude,
                response.location.lid,
                response.location.timeZoneOffset * 1000,
                System.currentTimeMillis(),
                baseForecast?.aqiUpdateTimeMills ?: System.currentTimeMillis()
            )
        }
    }

    /**
     * This only produces a forecast when baseForecast is not null, because the new AQI is copied
     * onto it.
     */
    private suspend fun fetchAqiUpdate(
        latitude: Double,
        longitude: Double,
        baseForecast: WeatherForecast?
    ): WeatherForecast? {
        return coroutineScope {
            val aqiDeferred = async {
                remoteDataSource.fetchAqiForecast(latitude, longitude)
            }
            val aqiResponse = aqiDeferred.await()
            if (aqiResponse == null || !"ok".equals(aqiResponse.status, true)) {
                return@coroutineScope null
            }
            baseForecast?.copy(
                aqi = aqiResponse.data.aqi,
                aqiUpdateTimeMills = System.currentTimeMillis()
            )
        }
    }

    /**
     * Checks run in order: location mismatch, then age, then the force flag.
     */
    private fun needsRefresh(
        forecast: WeatherForecast?,
        latitude: Double,
        longitude: Double,
        forceRefresh: Boolean
    ): Boolean {
        // A missing stored id, or one of zero or less, counts as no match.
        if (matchingLocationId(forecast, latitude, longitude) <= 0L) {
            return true
        }
        if (isExpired(forecast?.updateTimeMills)) {
            return true
        }
        return forceRefresh
    }

    private fun needsAqiRefresh(
        forecast: WeatherForecast?,
        latitude: Double,
        longitude: Double,
        forceRefresh: Boolean
    ): Boolean {
        if (matchingLocationId(forecast, latitude, longitude) <= 0L) {
            return true
        }
        if (isExpired(forecast?.aqiUpdateTimeMills)) {
            return true
        }
        return forceRefresh
    }

    // Returns the forecast's location id if it was stored for about the same coordinates, else 0.
    private fun matchingLocationId(forecast: WeatherForecast?, latitude: Double, longitude: Double): Long {
        if (forecast == null) {
            return 0L
        }
        val locationId = forecast.lid ?: 0L
        if (locationId <= 0L) {
            return 0L
        }
        // Each axis is compared separately against 0.05. A cached latitude of 30.00 matches a
        // request of 30.04 but not one of 30.06.
        val latDiff = kotlin.math.abs(forecast.lat - latitude)
        val lonDiff = kotlin.math.abs(forecast.lon - longitude)
        if (latDiff > FORECAST_MATCH_EPS || lonDiff > FORECAST_MATCH_EPS) {
            return 0L
        }
        return locationId
    }

    private fun isExpired(updateTimeMills: Long?): Boolean {
        // 3 × 60 × 60 × 1000 = 10,800,000 ms. A null time becomes 0, so it always counts as
        // expired.
        val ttl = 3 * 60 * 60 * 1000L
        val lastUpdate = updateTimeMills ?: 0L
        return System.currentTimeMillis() - lastUpdate > ttl
    }

    private fun cachedForecastFlow(latitude: Double, longitude: Double) =
        weatherDao.interpolate(latitude, longitude)

    private suspend fun saveForecastInternal(forecast: WeatherForecast) {
        // When storage is low the forecast is still returned to the caller but not cached, so the
        // next call fetches again.
        if (StorageUtils2.checkLowStorage(true)) {
            return
        }
        val entity = forecast.toForecast()
        weatherDao.evaluate(entity)
        // Set after every save that is not skipped for low storage.
        AppPrefs.putBoolean3("weather_data_changed", true)
    }

    companion object {
        private const val FORECAST_MATCH_EPS = 0.05
    }
}
