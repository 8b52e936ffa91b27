package galbetor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.room.Room
import com.renrafen.lib.config.GlobalConfig
import info.garlalix.weather.local.WeatherDatabase
import info.garlalix.weather.location.LocationRemoteDataSource
import info.garlalix.weather.location.LocationRepository
import info.garlalix.weather.remote.WeatherRemoteDataSource
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ui.WeatherActivity
import info.garlalix.weather.ui.utils.WeatherLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Holds an application Context statically: the one initialize gives, else the running
 * application's. Without initialize there is no weatherConfig and the weather ads stay off.
 */
@SuppressLint("StaticFieldLeak")
object WeatherModule {
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Default)
    private var appContext: Context? = null
    private val application: Context
        get() = appContext ?: GlobalConfig.getInstance().globalContext
    lateinit var weatherConfig: WeatherConfig

    /**
     * These are built on first use.
     */
    private val database: WeatherDatabase by lazy { createDatabase() }
    val locationRepository: LocationRepository by lazy { createLocationRepository() }
    val weatherRepository: WeatherRepository by lazy { createWeatherRepository() }
    private val weatherFlow = WeatherRepository2(coroutineScope)

    private fun sendUpdateBroadcast(launcher: WeatherLauncher) {
        val intent = Intent("action.update.weather.widget").apply {
            putExtra("extra_weather_data", launcher)
        }
        // Only this app receives the update.
        intent.setPackage(application.packageName)
        application.sendBroadcast(intent)
    }

    private fun dispatchLauncher(launcher: WeatherLauncher) {
        sendUpdateBroadcast(launcher)
    }

    /**
     * Multi-instance invalidation makes table changes visible to Room instances of this database
     * opened in other processes.
     */
    private fun createDatabase(): WeatherDatabase =
        Room.databaseBuilder(application, WeatherDatabase::class.java, "database-weather")
            .enableMultiInstanceInvalidation()
            .build()

    private fun createLocationRepository(): LocationRepository {
        val source = LocationRemoteDataSource(application)
        return LocationRepository(application, source, database.locationDao())
    }

    private fun createWeatherRepository(): WeatherRepository {
        val source = WeatherRemoteDataSource(application)
        return WeatherRepository(source, database.weatherDao())
    }

    fun publishForecast(forecast: WeatherForecast) {
        val launcher = with(weatherFlow) { forecast.toWeatherLauncher() }
        // A forecast that yields no launcher sends no broadcast.
        if (launcher != null) sendUpdateBroadcast(launcher)
    }

    fun startListening() {
        weatherFlow.loadWeather { launcher -> dispatchLauncher(launcher) }
    }

    fun initialize(application: Context, config: WeatherConfig) {
        this.appContext = application
        weatherConfig = config
    }

    /** No config was given (initialize not called, or an empty id): the weather ads stay off. */
    fun isConfigEmpty() = !::weatherConfig.isInitialized || weatherConfig.id.isEmpty()

    /**
     * A label of "zh_CN" gives "zh". A label without an underscore is returned whole, and an empty
     * one gives "en".
     */
    val language: String get() = getLanguageCode()

    fun getLanguageCode(): String {
        val result = if (::weatherConfig.isInitialized) weatherConfig.label else ""
        if (result.isNotEmpty()) {
            return if (result.contains("_")) {
                result.split("_")[0]
            } else {
                result
            }
        }
        return "en"
    }

    fun openWeatherActivity(from: String) {
        WeatherActivity.start(application, weatherFlow.weatherForecast, true, from)
    }
}
