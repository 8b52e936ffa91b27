package info.garlalix.weather

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import info.garlalix.weather.remote.WeatherRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherRemoteDataSourceTest {
    @Test
    fun fetchesForecastComputedForThePlace() = LocalWeatherServer().use { server ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(WeatherRemoteDataSource.PREFS, Context.MODE_PRIVATE).edit()
            .putString(WeatherRemoteDataSource.KEY_ROOT_URL, server.address).commit()
        val source = WeatherRemoteDataSource(context)
        val response = runBlocking { source.fetchWeatherForecast(48.0, 2.0, "en") }!!
        assertEquals("ok", response.status)
        assertEquals("Place 48.0,2.0", response.location.name)
        val current = response.currentForecast
        assertEquals(server.temperatureAt(48.0), current.temperature)
        assertEquals("\"d000\"", current.forecastNumber)
        assertEquals(68, runBlocking { source.fetchAqiForecast(48.0, 2.0) }!!.data.aqi)
    }
}
