/*
 * Defines the top-level weather payload that Gson decodes. It groups the current forecast, daily
 * and hourly forecast lists, the location and a warning, each under its short JSON key.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NetworkWeatherResponse(
    @SerializedName("cc")
    val currentForecast: NetworkCurrentForecast,
    @SerializedName("d_id")
    val dId: Int,
    @SerializedName("fcd")
    val dailyForecast: List<NetWorkDailyForecast>,
    @SerializedName("fch")
    val hourlyForecast: List<NetworkHourlyForecast>,
    @SerializedName("loc")
    val location: NetworkWeatherLocation,
    @SerializedName("src")
    val src: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("update")
    val update: Double,
    @SerializedName("warning")
    val warningForecast: NetworkWarningForecast,
): Serializable
