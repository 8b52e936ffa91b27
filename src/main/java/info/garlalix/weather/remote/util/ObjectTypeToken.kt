/*
 * Gson TypeToken capturing a nullable Any for untyped JSON parsing.
 */
package info.garlalix.weather.remote.util

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any?>()
