/*
 * Runs one synchronous string request through NetManager as a no-argument function returning a
 * Result. Each call drops null parameters, converts the rest to strings, adds common parameters,
 * sends the request with the V2 security mask when security is set, and logs it. An empty response
 * becomes a failure, and a non-empty one becomes a success.
 */
package info.garlalix.weather.remote.util

import galbetor.AppLog
import galbetor.GsonHolder
import galbetor.CommonParamsKt.addCommonParams
import android.content.Context
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.SecurityController

class RequestXLambda(
    private val params: Map<String, Any?>?,
    private val manager: NetManager,
    private val context: Context,
    private val url: String,
    private val method: Method,
    private val headers: Headers,
    private val security: Boolean,
    private val addExtraParams: Boolean,
) : () -> Result<Any?> {
    override fun invoke(): Result<Any?> {
        // Null values are removed before toString, so {city=1, lang=null} becomes {city=1}; a null
        // map stays null.
        val realParams = params?.filterValues { it != null }?.mapValues { it.value.toString() }
        // Security false passes a mask of 0; true ORs the three V2 bits together.
        val responseJson = manager.fastRequestString(
            context,
            url,
            method,
            headers,
            addCommonParams(Params.create(realParams), context),
            if (security) SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2 else 0,
            addExtraParams
        )
        // The log shows at most the first 300 response characters.
        AppLog.log("LauncherWeather", "Request: url = $url params=$realParams \nResponse: ${responseJson.take(300)}")
        if (responseJson.isEmpty()) {
            return Result.failure(RuntimeException("response is null"))
        }
        // The response is parsed with Gson only when it isn't already of the requested type.
        val data: Any? = if (responseJson is Any) {
            responseJson
        } else {
            check((responseJson as String).isNotEmpty()) { "空字符串不能被解析" }
            GsonHolder.getGson().fromJson<Any?>(responseJson as String, ObjectTypeToken().type)
        }
        return if (data == null) {
            Result.failure(RuntimeException("Json parse Exception"))
        } else {
            Result.success(data)
        }
    }
}
