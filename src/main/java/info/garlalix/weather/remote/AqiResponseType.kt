/*
 * Carries the full NetworkAqiResponse type for Gson to deserialize into.
 */
package info.garlalix.weather.remote

import com.google.gson.reflect.TypeToken
import info.garlalix.weather.remote.model.NetworkAqiResponse

internal class AqiResponseType : TypeToken<NetworkAqiResponse>()
