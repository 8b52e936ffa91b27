/*
 * Holds one hourly forecast entry that Gson reads from a JSON object, with each short JSON key
 * mapped to a readable property through SerializedName, and Serializable so the whole entry can go
 * through Java object serialization.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson does not enforce Kotlin's non-null types, so a key missing from the JSON can leave a String
 * property null or a number at zero.
 */
data class NetworkHourlyForecast(
    @SerializedName("c")
    val cloudCover: Int,
    @SerializedName("dt")
    val observationTime: String,
    @SerializedName("dts")
    val observationTimestamp: Long,
    @SerializedName("p")
    val pressure: Int,
    @SerializedName("pp")
    val probabilityOfPrecipitation: Int,
    @SerializedName("pr")
    val precipitation: Double,
    @SerializedName("rh")
    val humidity: Int,
    @SerializedName("s")
    val forecastNumber: String,
    @SerializedName("t")
    val temperature: Int,
    @SerializedName("td")
    val dewPoint: Double,
    @SerializedName("tf")
    val realFeel: Int,
    @SerializedName("time_tag")
    val timeTag: Int,
    @SerializedName("tp")
    val probabilityOfThunder: Int,
    @SerializedName("txt")
    val txt: String,
    @SerializedName("upt")
    val updateTime: String,
    @SerializedName("uv")
    val uvIndex: Int,
    @SerializedName("v")
    val visibility: Int,
    @SerializedName("wn")
    val windDirection: String,
    @SerializedName("ws")
    val windSpeed: Double
) : Serializable
