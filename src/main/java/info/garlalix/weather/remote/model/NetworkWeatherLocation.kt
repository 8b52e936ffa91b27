/*
 * Holds a weather location that Gson decodes from short JSON keys into named properties. It is
 * Serializable, so it can be written with Java serialization.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only cc, tz, tzname and tzoffset get names that differ from their JSON keys. lid is read as a
 * Long and the coordinates as Doubles.
 */
data class NetworkWeatherLocation(
    @SerializedName("adm1")
    val adm1: String,
    @SerializedName("cc")
    val countryCode: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lid")
    val lid: Long,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("now")
    val now: String,
    @SerializedName("tz")
    val timeZone: String,
    @SerializedName("tzname")
    val timeZoneName: String,
    @SerializedName("tzoffset")
    val timeZoneOffset: Int
): Serializable
