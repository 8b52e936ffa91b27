package galbetor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.room.Room
import info.garlalix.weather.local.WeatherDatabase
import info.garlalix.weather.location.LocationRemoteDataSource
import info.garlalix.weather.location.LocationRepository
import info.garlalix.weather.remote.WeatherRemoteDataSource
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ui.WeatherActivity
import info.garlalix.weather.ui.utils.WeatherLauncher

/**
 * Holds an application Context statically. initialize must run before anything reads application
 * or weatherConfig, or lateinit access throws.
 */
@SuppressLint("StaticFieldLeak")
object WeatherModule {
    private val coroutineScope = CoroutineScopes.createScope(CoroutineHelper.createJob() + CoroutineDispatchers.getDefault())
    private lateinit var application: Context
    lateinit var weatherConfig: WaterfallInfo

    /**
     * These are built on first use, which also needs initialize to have run.
     */
    private val database: WeatherDatabase by lazy { createDatabase() }
    val locationRepo: LocationRepository by lazy { createLocationRepository() }
    val weatherRepo: WeatherRepository by lazy { createWeatherRepository() }

    fun getLocationRepository(): LocationRepository = locationRepo

    fun getWeatherRepository(): WeatherRepository = weatherRepo
    private val weatherFlow = WeatherRepository2(coroutineScope)

    private fun sendUpdateBroadcast(launcher: WeatherLauncher) {
        val intent = Intent("action.update.weather.widget").apply {
            putExtra("extra_weather_data", launcher)
        }
        BroadcastUtils.prepareIntent(intent, application)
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
        val launcher = weatherFlow.toWeatherLauncher(forecast)
        // A forecast that yields no launcher sends no broadcast.
        if (launcher != null) sendUpdateBroadcast(launcher)
    }

    fun startListening() {
        weatherFlow.loadWeather { launcher -> dispatchLauncher(launcher) }
    }

    fun initialize(application: Context, config: WaterfallInfo) {
        this.application = application
        weatherConfig = config
    }

    inline fun isConfigEmpty() = weatherConfig.id.isEmpty()

    /**
     * A label of "zh_CN" gives "zh". A label without an underscore is returned whole, and an empty
     * one gives "en".
     */
    fun getLanguageCode(): String {
        val result = weatherConfig.label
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
        WeatherActivity.start(application, weatherFlow.getWeatherForecast(), true, from)
    }
}
