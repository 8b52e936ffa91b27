/*
 * Keeps the weather screen's state in a flow that moves between Empty, Loading, Success and Error.
 * A forecast comes from a parcelable intent extra, from a stored forecast for the cached selected
 * location, or from the weather repository after a location is resolved. Apart from the silent
 * network fetch, each successful path also saves the city name to preferences.
 * loadForecastFromIntent shows local data first and then starts a network fetch or a quiet
 * refresh, so remote data can replace it later.
 */
package info.garlalix.weather.ui.ui

import galbetor.AppPrefs
import galbetor.WeatherRepository
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import info.garlalix.weather.location.LocationRepository
import info.garlalix.weather.remote.model.WeatherForecast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WeatherViewModel : ViewModel() {

    private val locationRepository: LocationRepository = galbetor.WeatherModule.locationRepository
    private val weatherRepository: WeatherRepository = galbetor.WeatherModule.weatherRepository

    /**
     * Starts as Empty; only this class writes it, and state is the read-only view.
     */
    private val uiState = MutableStateFlow<WeatherState>(WeatherState.Empty)
    val state = uiState.asStateFlow()

    private suspend fun updateForecast(r: galbetor.GeoLocation?) {
        if (r == null) {
            // Without a location, a forecast already on screen is kept; otherwise the state
            // becomes an Error with no location.
            if (uiState.value !is WeatherState.Success) {
                uiState.value = WeatherState.Error(null)
            }
            return
        }
        weatherRepository.fetchWeather(r.lat, r.lon, galbetor.WeatherModule.language)?.let { forecast ->
            AppPrefs.putJson("location_city_name", r.cityName)
            uiState.value = WeatherState.Success(
                r,
                forecast,
                isRemoteData = true,
            )
        } ?: run {
            // The Error carries the location whose fetch failed.
            uiState.value = WeatherState.Error(
                geoLocation = r,
            )
        }
    }

    /**
     * Silent update: a null location or a null result leaves the current state, such as a forecast
     * from the intent, unchanged.
     */
    private suspend fun fetchForecast(r: galbetor.GeoLocation?) {
        if (r == null) return
        weatherRepository.getForecast(
            r.lat,
            r.lon,
            true,
        )?.let {
            uiState.value = WeatherState.Success(
                r,
                it,
                isRemoteData = true,
            )
        }
    }

    private fun readForecastFromIntent(intent: Intent): WeatherForecast? {
        // API 33 and above uses the typed overload; older versions use the deprecated untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "weather_forecast",
                WeatherForecast::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(
                "weather_forecast",
            )
        }
    }

    /**
     * With showLoading false the current content stays visible while the location and forecast
     * update.
     */
    fun refresh(showLoading: Boolean = true) {
        viewModelScope.launch {
            if (showLoading) {
                uiState.value = WeatherState.Loading(
                    isInit = false,
                )
            }

            // Falls back to the cached selected location when no fresh one is available
            val r = locationRepository.updateLocation(
                lang = galbetor.WeatherModule.language,
            ).firstOrNull() ?: locationRepository.getSelectLocationFromCache().firstOrNull()

            updateForecast(r)
        }
    }

    fun loadForecastFromIntent(intent: Intent) {
        viewModelScope.launch {
            uiState.value = WeatherState.Loading(
                isInit = true,
            )

            val forecast = readForecastFromIntent(intent)
            val r = locationRepository.getSelectLocationFromCache().firstOrNull()
            if (forecast != null && r != null) {
                uiState.value = WeatherState.Success(
                    r,
                    forecast,
                    isRemoteData = false,
                )
                AppPrefs.putJson("location_city_name", r.cityName)

                // Removing the extra makes a repeated call with the same intent take the
                // cached-forecast branch.
                intent.removeExtra("weather_forecast")
                fetchForecast(r)
            } else if (forecast == null && r != null) {
                weatherRepository.loadCachedForecast(
                    r.lat,
                    r.lon,
                )?.let {
                    uiState.value = WeatherState.Success(
                        r,
                        it,
                        isRemoteData = false,
                    )
                    AppPrefs.putJson("location_city_name", r.cityName)
                }

                // Refresh starts its own coroutine without Loading, so any cached forecast stays
                // visible meanwhile.
                refresh(
                    showLoading = false,
                )
            } else {
                // No cached location is available, so a full refresh replaces the initial Loading
                // with a non-initial one.
                refresh()
            }
        }
    }

}
