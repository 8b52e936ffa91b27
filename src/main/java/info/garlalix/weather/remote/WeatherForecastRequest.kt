/*
 * Performs a single weather forecast request via NetManager and turns the returned text into a
 * Result of NetworkWeatherResponse. Being a function type, an instance can be run directly by a
 * caller such as runInterruptible; invoke only delegates to fetchAndParse. Non-null parameters are
 * converted to strings and extended with common parameters, and the signed flag decides whether V2
 * signing flags are sent.
 */
package info.garlalix.weather.remote

import galbetor.AppLog
import galbetor.CommonParamsKt
import galbetor.GsonHolder
import info.garlalix.weather.remote.model.NetworkWeatherResponse
import android.content.Context
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.SecurityController
import com.google.gson.reflect.TypeToken

class WeatherForecastRequest(
    private val map: Map<String, Any?>?,
    private val manager: NetManager,
    private val context: Context,
    private val url: String,
    private val method: Method,
    private val headers: Headers,
    private val signed: Boolean,
    private val sync: Boolean,
) : () -> Result<NetworkWeatherResponse> {

    fun fetchAndParse(): Result<NetworkWeatherResponse> {
        // Null values are filtered out first, so a key mapped to null never appears in the query;
        // a null map is passed on as null.
        val stringParams = map?.filterValues { it != null }?.mapValues { it.value.toString() }
        val params = Params.create(stringParams)
        // The security argument is either all three V2 flags combined or 0 when unsigned.
        val response = manager.fastRequestString(
            context, url, method, headers,
            CommonParamsKt.addCommonParams(params, context),
            if (signed) SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2 else 0,
            sync,
        )
        AppLog.debugFull("LauncherWeather", "Request: url = $url params=${stringParams} \nResponse: ${response.take(300)}")
        // An empty reply short-circuits to a failure, so Gson never sees an empty string.
        if (response.isEmpty()) return Result.failure(RuntimeException("response is null"))
        check(response.isNotEmpty()) { "\u7a7a\u5b57\u7b26\u4e32\u4e0d\u80fd\u88ab\u89e3\u6790" }
        val parsed: NetworkWeatherResponse? = GsonHolder.getGson().fromJson(response, object : TypeToken<NetworkWeatherResponse>() {}.type)
        // When Gson yields null the caller gets a failure, not a null success value.
        return if (parsed != null) Result.success(parsed) else Result.failure(RuntimeException("Json parse Exception"))
    }

    override fun invoke(): Result<NetworkWeatherResponse> {
        return fetchAndParse()
    }
}
