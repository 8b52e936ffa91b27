/*
 * Wraps the top-level air-quality response as a status string plus the parsed NetworkAqiData.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetworkAqiResponse(
    @SerializedName("data")
    val `data`: NetworkAqiData,
    @SerializedName("status")
    val status: String
) : Serializable
