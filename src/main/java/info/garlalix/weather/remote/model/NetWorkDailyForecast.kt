/*
 * Describes one day of a weather forecast as Gson parses it, mapping the compact JSON keys onto
 * readable Kotlin properties. Times and sun or moon events stay as the strings the payload
 * delivers, while observationTimestamp carries a numeric form. Being Serializable, instances can
 * pass through Java serialization.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetWorkDailyForecast(
    @SerializedName("ca")
    val cloudAvg: Int,
    @SerializedName("dl")
    val dayLength: Int,
    @SerializedName("dt")
    val observationTime: String,
    @SerializedName("dts")
    val observationTimestamp: Long,
    @SerializedName("mp")
    val moonPhase: Int,
    @SerializedName("mrise")
    val monRise: String,
    @SerializedName("mset")
    val monSet: String,
    @SerializedName("p")
    val pressure: Int,
    @SerializedName("pp")
    val probabilityOfPrecipitation: Int,
    @SerializedName("pr")
    val precipitation: Double,
    @SerializedName("rh_avg")
    val humidityAvg: Int,
    @SerializedName("rise")
    val sunRise: String,
    @SerializedName("s")
    val forecastNumber: String,
    @SerializedName("set")
    val sunSet: String,
    @SerializedName("time_tag")
    val timeTag: Int,
    @SerializedName("tn")
    val lowTemperature: Int,
    @SerializedName("tp")
    val probabilityOfThunder: Int,
    @SerializedName("tx")
    val highTemperature: Int,
    @SerializedName("txt")
    val txt: String,
    @SerializedName("upt")
    val updateTime: String,
    @SerializedName("uv")
    val uvIndex: Int,
    @SerializedName("wn")
    val windDirection: String,
    @SerializedName("wsx")
    val windSpeed: Double,
) : Serializable
