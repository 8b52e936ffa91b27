package info.garlalix.weather.location.model

import com.google.gson.annotations.SerializedName

/**
 * A place as the location server names it: reverse lookups of coordinates and the IP lookup both
 * answer with it.
 */
data class NetworkGeoLocation(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("city")
    val cityName: String,
    @SerializedName("long_name")
    val longName: String? = null,
    @SerializedName("show_name")
    val showName: String? = null,
) {
    val latitude: Double get() = lat
    val longitude: Double get() = lon
}
