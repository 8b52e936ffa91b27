package info.garlalix.weather.remote.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Both Parcelable and Serializable, so it can go into a Bundle either way. aqi and lid may be
 * null.
 */
@Parcelize
data class WeatherForecast(
    val currentForecast: CurrentForecast,
    val hourlyForecast: List<HourlyForecast>,
    val dailyForecast: List<DailyForecast>,
    val warningForecast: WarningForecast,
    val aqi: Int?,
    val lat: Double,
    val lon: Double,
    val lid: Long?,
    val timeZoneOffsetMills: Int,
    val updateTimeMills: Long,
    val aqiUpdateTimeMills: Long
) : Parcelable, Serializable
