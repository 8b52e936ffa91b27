/*
 * Has the same six keys and String properties as NetworkDetailAqi, but as a separate type, so each
 * JSON object decodes into its own class.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetworkDetailDensity(
    @SerializedName("co")
    val co: String,
    @SerializedName("no2")
    val no2: String,
    @SerializedName("o3")
    val o3: String,
    @SerializedName("pm10")
    val pm10: String,
    @SerializedName("pm25")
    val pm25: String,
    @SerializedName("so2")
    val so2: String
): Serializable
