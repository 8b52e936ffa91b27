/*
 * Performs one blocking network request for air-quality data and wraps the string reply in a
 * Result. A caller constructs the block with the request settings and then calls invoke. The
 * params are cleaned and common params are added before the request is sent. The reply is logged,
 * then parsed with Gson through AqiResponseType.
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
import info.garlalix.weather.remote.model.NetworkAqiResponse

internal class AqiRequestBlock(
    private val params: Map<String, Any?>?,
    private val manager: NetManager,
    private val context: Context,
    private val url: String,
    private val method: Method,
    private val headers: Headers,
    private val security: Boolean,
    private val addExtraParams: Boolean,
) : Producer<Result<NetworkAqiResponse>> {

    override fun invoke(): Result<NetworkAqiResponse> {
        // Entries with null values are dropped and the rest are turned into strings, so {city=5,
        // lang=null} becomes {city="5"}; a null map stays null.
        val finalParams = params
            ?.mapNotNull { (key, value) -> value?.let { key to it } }
            ?.associate { (key, value) -> key to value.toString() }
        val netParams = Params.create(finalParams)
        // When security is true, the three V2 flags are OR-ed into one mask; otherwise 0 is
        // passed.
        val response: String = manager.fastRequestString(
            context,
            url,
            method,
            headers,
            addCommonParams(netParams, context),
            if (security) SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2 else 0,
            addExtraParams
        )
        // Only the first 300 characters of the reply are logged.
        AppLogger2.logDebugTagged("LauncherWeather", "Request: url = $url params=$finalParams \nResponse: ${response.take(300)}")

        // An empty reply is returned as a failure instead of being parsed.
        if (response.isEmpty()) {
            return Result.failure(RuntimeException("response is null"))
        }
        check(response.isNotEmpty()) { "\u7a7a\u5b57\u7b26\u4e32\u4e0d\u80fd\u88ab\u89e3\u6790" }
        // A null parse result becomes a failure, but exceptions thrown by Gson are not caught
        // here.
        val parsed = GsonHolder.getGson().fromJson<NetworkAqiResponse>(response, AqiResponseType().type)
            ?: return Result.failure(RuntimeException("Json parse Exception"))
        return Result.success(parsed)
    }
}
