package info.garlalix.weather.remote

import info.garlalix.weather.remote.model.NetworkAqiResponse
import info.garlalix.weather.remote.model.NetworkWeatherResponse
import android.content.Context
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * Remote data source for AQI and weather forecasts, requested through NetManager.
 */
class WeatherRemoteDataSource(
    private val appContext: Context,
) {
    companion object {
        private const val FORECAST_URL = "https://weather.example/query.php"
        private const val REALTIME_URL = "https://weather.example/api/v1/weather"
    }

    /**
     * Returns null when the request fails or the body is empty. Coordinates go as "lat"/"lng"
     * here, while the weather call uses "lon".
     */
    suspend fun fetchAqiForecast(lat: Double, lon: Double): NetworkAqiResponse? {
        val request = AqiForecastRequest(
            map = mapOf("lat" to lat, "lng" to lon),
            manager = NetManager.getInstance(),
            context = appContext,
            url = FORECAST_URL,
            method = Method.GET,
            headers = Headers.create(),
            signed = false,
            sync = false,
        )
        // The blocking request runs on IO and is interrupted if the coroutine is cancelled.
        // getOrNull turns a failure Result into null.
        return runInterruptible(Dispatchers.IO, request).getOrNull()
    }

    suspend fun fetchWeatherForecast(
        lat: Double,
        lon: Double,
        lang: String,
        lid: Int = 0,
    ): NetworkWeatherResponse? {
        val params = mutableMapOf<String, Any?>(
            "lat" to lat,
            "lon" to lon,
            "lang" to lang,
            "warning" to 1,
        )
        // lid is sent only when positive, so the default 0 leaves it out of the query.
        if (lid > 0) {
            params["lid"] = lid
        }
        val request = WeatherForecastRequest(
            map = params,
            manager = NetManager.getInstance(),
            context = appContext,
            url = REALTIME_URL,
            method = Method.GET,
            headers = Headers.create(),
            signed = false,
            sync = false,
        )
        return runInterruptible(Dispatchers.IO, request).getOrNull()
    }
}
