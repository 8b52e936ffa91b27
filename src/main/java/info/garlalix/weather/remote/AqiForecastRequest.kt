/*
 * Issues one AQI forecast request through NetManager and converts the raw string reply into a
 * Result holding a NetworkAqiResponse. The class is itself a no-argument function, so an instance
 * can be passed wherever a () -> Result is expected, and invoke simply runs fetchAndParse. Before
 * the call, parameters are stringified, common parameters are appended, and a signing mask is
 * chosen from the signed flag.
 */
package info.garlalix.weather.remote

import galbetor.AppLog
import galbetor.CommonParamsKt
import galbetor.GsonHolder
import info.garlalix.weather.remote.model.NetworkAqiResponse
import android.content.Context
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.SecurityController
import com.google.gson.reflect.TypeToken

class AqiForecastRequest(
    private val map: Map<String, Any?>?,
    private val manager: NetManager,
    private val context: Context,
    private val url: String,
    private val method: Method,
    private val headers: Headers,
    private val signed: Boolean,
    private val sync: Boolean,
) : () -> Result<NetworkAqiResponse> {

    fun fetchAndParse(): Result<NetworkAqiResponse> {
        // Entries whose value is null are dropped, so such keys are never sent; a null map stays
        // null and reaches Params.create as null.
        val stringParams = map?.filterValues { it != null }?.mapValues { it.value.toString() }
        val params = Params.create(stringParams)
        // With signed set, the three V2 flags are OR'd into one mask; otherwise 0 is passed.
        val response = manager.fastRequestString(
            context, url, method, headers,
            CommonParamsKt.addCommonParams(params, context),
            if (signed) SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2 else 0,
            sync,
        )
        AppLog.debugFull("LauncherWeather", "Request: url = $url params=${stringParams} \nResponse: ${response.take(300)}")
        // An empty reply becomes a failure before reaching Gson, so the check that follows always
        // holds.
        if (response.isEmpty()) return Result.failure(RuntimeException("response is null"))
        check(response.isNotEmpty()) { "\u7a7a\u5b57\u7b26\u4e32\u4e0d\u80fd\u88ab\u89e3\u6790" }
        val parsed: NetworkAqiResponse? = GsonHolder.getGson().fromJson(response, object : TypeToken<NetworkAqiResponse>() {}.type)
        // A null from Gson is reported as a failure rather than a success holding null.
        return if (parsed != null) Result.success(parsed) else Result.failure(RuntimeException("Json parse Exception"))
    }

    override fun invoke(): Result<NetworkAqiResponse> {
        return fetchAndParse()
    }
}
