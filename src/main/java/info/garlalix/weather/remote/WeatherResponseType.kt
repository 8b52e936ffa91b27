/*
 * Carries the full NetworkWeatherResponse type for Gson to deserialize into.
 */
package info.garlalix.weather.remote

import com.google.gson.reflect.TypeToken
import info.garlalix.weather.remote.model.NetworkWeatherResponse

internal class WeatherResponseType : TypeToken<NetworkWeatherResponse>()
