/*
 * Builds the AQI and weather forecast requests and runs each on Dispatchers.IO through
 * runInterruptible, so cancelling the coroutine interrupts the blocking network call. The server
 * root is looked up again every time a URL is read, so a changed preference applies to the next
 * request without recreating this object. Any failed Result becomes null for the caller.
 */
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
        /**
         * The forecast server's address comes from a setting: the preference "root_url" of
         * "weather_server", else the system property "weather.server", else a server on this
         * machine's loopback.
         */
        const val PREFS = "weather_server"
        const val KEY_ROOT_URL = "root_url"
        const val PROPERTY_SERVER = "weather.server"
        const val DEFAULT_SERVER = "http://127.0.0.1:8191"
    }

    private fun server(): String {
        val saved = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ROOT_URL, null)
        val server = if (saved.isNullOrEmpty()) System.getProperty(PROPERTY_SERVER, DEFAULT_SERVER) else saved
        return server.trimEnd('/')
    }

    /**
     * Both URLs are computed getters, not stored values, so each access reads the preference
     * again.
     */
    private val FORECAST_URL get() = server() + "/query.php"
    private val REALTIME_URL get() = server() + "/api/v1/weather"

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
        // The request object is the block run on the IO dispatcher; getOrNull turns a failure into
        // null.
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
        // lid is sent only when positive, so the default 0 leaves it out; "warning" is always sent
        // as 1.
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
