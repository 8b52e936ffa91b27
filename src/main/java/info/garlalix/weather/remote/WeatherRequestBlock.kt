/*
 * Sends one blocking weather request and returns the parsed reply as a Result. It follows the same
 * steps as AqiRequestBlock but parses into NetworkWeatherResponse through WeatherResponseType. The
 * block is constructed with the request settings and then run once through invoke, which builds
 * params, requests, logs and parses in that order.
 */
package info.garlalix.weather.remote

import galbetor.AppLogger2
import galbetor.GsonHolder
import galbetor.Producer
import galbetor.CommonParamsKt.addCommonParams
import android.content.Context
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.SecurityController
import info.garlalix.weather.remote.model.NetworkWeatherResponse

internal class WeatherRequestBlock(
    private val params: Map<String, Any?>?,
    private val manager: NetManager,
    private val context: Context,
    private val url: String,
    private val method: Method,
    private val headers: Headers,
    private val security: Boolean,
    private val addExtraParams: Boolean,
) : Producer<Result<NetworkWeatherResponse>> {

    override fun invoke(): Result<NetworkWeatherResponse> {
        // Null-valued entries are removed and each remaining value is converted with toString, so
        // a value of 12.5 is sent as "12.5".
        val finalParams = params
            ?.mapNotNull { (key, value) -> value?.let { key to it } }
            ?.associate { (key, value) -> key to value.toString() }
        val netParams = Params.create(finalParams)
        // The shared common params are added to the cleaned params, and the V2 sign, request and
        // response flags are set only when security is true.
        val response: String = manager.fastRequestString(
            context,
            url,
            method,
            headers,
            addCommonParams(netParams, context),
            if (security) SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2 else 0,
            addExtraParams
        )
        // The log truncates the reply to 300 characters.
        AppLogger2.logDebugTagged("LauncherWeather", "Request: url = $url params=$finalParams \nResponse: ${response.take(300)}")

        // An empty reply short-circuits to a failure Result.
        if (response.isEmpty()) {
            return Result.failure(RuntimeException("response is null"))
        }
        check(response.isNotEmpty()) { "\u7a7a\u5b57\u7b26\u4e32\u4e0d\u80fd\u88ab\u89e3\u6790" }
        // If Gson returns null, the result is a failure; a malformed reply makes Gson throw out of
        // invoke.
        val parsed = GsonHolder.getGson().fromJson<NetworkWeatherResponse>(response, WeatherResponseType().type)
            ?: return Result.failure(RuntimeException("Json parse Exception"))
        return Result.success(parsed)
    }
}
