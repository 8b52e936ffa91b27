package info.garlalix.weather.location

import android.content.Context
import com.google.gson.Gson
import info.garlalix.weather.location.model.NetworkGeoLocation
import info.garlalix.weather.remote.WeatherRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Asks the weather server where the device is: by its IP address, or by coordinates for the name of
 * the place. The server's address is the same setting WeatherRemoteDataSource reads.
 */
class LocationRemoteDataSource(
    private val appContext: Context,
) {
    private fun server(): String {
        val saved = appContext.getSharedPreferences(WeatherRemoteDataSource.PREFS, Context.MODE_PRIVATE)
            .getString(WeatherRemoteDataSource.KEY_ROOT_URL, null)
        val server = if (saved.isNullOrEmpty()) {
            System.getProperty(WeatherRemoteDataSource.PROPERTY_SERVER, WeatherRemoteDataSource.DEFAULT_SERVER)
        } else saved
        return server.trimEnd('/')
    }

    /** The location of the device's IP address, or null when the server can't tell. */
    suspend fun fetchLatLonByIp(): NetworkGeoLocation? = get("/api/v1/ip", emptyMap())

    /** The place at the coordinates, named in [lang]; null when the lookup fails. */
    suspend fun fetchLocationByLatLon(lat: Double, lon: Double, lang: String): NetworkGeoLocation? =
        get("/api/v1/geo", mapOf("lat" to lat.toString(), "lon" to lon.toString(), "lang" to lang))

    private suspend fun get(path: String, params: Map<String, String>): NetworkGeoLocation? =
        withContext(Dispatchers.IO) {
            val query = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
            val url = server() + path + if (query.isEmpty()) "" else "?$query"
            // Any failure (no server, bad status, bad body) counts as "unknown".
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return@runCatching null
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    Gson().fromJson(body, NetworkGeoLocation::class.java)
                } finally {
                    connection.disconnect()
                }
            }.getOrNull()
        }
}
