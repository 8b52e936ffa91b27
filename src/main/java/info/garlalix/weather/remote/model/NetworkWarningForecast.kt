/*
 * Holds one weather warning read by Gson from short JSON keys, keeping each start and end time as
 * both a local and a UTC string.
 */
package info.garlalix.weather.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All times stay unparsed strings, so callers must parse them before comparing.
 */
data class NetworkWarningForecast(
    @SerializedName("attr")
    val organization: String,
    @SerializedName("dtfrom")
    val startTime: String,
    @SerializedName("dtfromu")
    val startTimeUTC: String,
    @SerializedName("dtuntil")
    val endTime: String,
    @SerializedName("dtuntilu")
    val endTimeUTC: String,
    @SerializedName("f0")
    val type: String,
    @SerializedName("f1")
    val number: Int,
    @SerializedName("fs0")
    val grade: String,
    @SerializedName("nws")
    val numberNWS: String,
    @SerializedName("text")
    val text: String,
) : Serializable
