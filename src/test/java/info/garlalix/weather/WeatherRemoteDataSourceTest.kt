package info.garlalix.weather

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import galbetor.WeatherRepository
import galbetor.toForecast
import galbetor.toWeatherForecast
import info.garlalix.weather.local.WeatherDatabase
import info.garlalix.weather.remote.WeatherRemoteDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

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

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = Room.inMemoryDatabaseBuilder(context, WeatherDatabase::class.java).build().weatherDao()

    private fun stored() = runBlocking { store.interpolate(48.0, 2.0).first() }!!

    private fun repository(server: LocalWeatherServer): WeatherRepository {
        context.getSharedPreferences(WeatherRemoteDataSource.PREFS, Context.MODE_PRIVATE).edit()
            .putString(WeatherRemoteDataSource.KEY_ROOT_URL, server.address).commit()
        return WeatherRepository(WeatherRemoteDataSource(context), store)
    }

    @Test
    fun freshForecastIsKeptUnlessRefreshIsForced() = LocalWeatherServer().use { server ->
        val repository = repository(server)
        runBlocking { store.evaluate(repository.fetchWeather(48.0, 2.0, "en")!!.copy(aqi = 1).toForecast()) }
        assertEquals(1, runBlocking { repository.fetchWeather(48.0, 2.0, "en") }!!.aqi)
        assertEquals(68, runBlocking { repository.fetchWeather(48.0, 2.0, "en", forceRefresh = true) }!!.aqi)
    }

    @Test
    fun expiredAqiIsFetchedOnceThenKept() = LocalWeatherServer().use { server ->
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // room to keep the forecast
        val repository = repository(server)
        runBlocking { store.evaluate(repository.fetchWeather(48.0, 2.0, "en")!!.copy(aqiUpdateTimeMills = 0).toForecast()) }
        runBlocking { repository.getForecast(48.0, 2.0, false) }
        runBlocking { store.evaluate(stored().toWeatherForecast().copy(aqi = 1).toForecast()) }
        assertEquals(1, runBlocking { repository.getForecast(48.0, 2.0, false) }!!.aqi)
    }
}
