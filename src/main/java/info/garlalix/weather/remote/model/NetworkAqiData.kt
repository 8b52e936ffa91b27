/*
 * Holds air-quality readings for a named location, nesting separate index and density detail
 * objects inside this Serializable Gson model.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Coordinates stay as strings, and the payload key "lng" fills lon.
 */
data class NetworkAqiData(
    @SerializedName("aqi")
    val aqi: Int,
    @SerializedName("detail_aqi")
    val detailAqi: NetworkDetailAqi,
    @SerializedName("detail_density")
    val detailDensity: NetworkDetailDensity,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lon: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("update_time")
    val updateTime: String
) : Serializable
