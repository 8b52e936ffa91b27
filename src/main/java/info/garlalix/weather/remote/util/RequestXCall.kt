/*
 * Wraps one network request as a callable that returns a Result. It drops null parameters and
 * turns the rest into strings, adds common parameters, and sends the request through NetManager.
 * It then logs the exchange and turns an empty response into a failure. Each call to invoke sends
 * a new request with the same constructor arguments.
 */
package info.garlalix.weather.remote.util

import galbetor.AppLog
import galbetor.GsonHolder
import galbetor.CommonParamsKt
import android.content.Context
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.SecurityController

/**
 * The constructor fixes every request setting, so the instance can be passed around as a plain
 * function and called later.
 */
class RequestXCall(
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
        // Entries with null values are dropped and the rest become strings via toString, so
        // {"city" to "x", "days" to 3, "lang" to null} gives {"city" to "x", "days" to "3"}; a
        // null params map stays null.
        val map = params?.mapNotNull {
            if (it.value != null) it.key to it.value!! else null
        }?.toMap()?.mapValues { it.value.toString() }
        val text: String = manager.fastRequestString(
            context,
            url,
            method,
            headers,
            map.let {
                // Common parameters are added on top of the caller's entries.
                CommonParamsKt.addCommonParams(Params.create(it), context)
            },
            if (security) SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2 else 0,
            addExtraParams
        )
        // Only the first 300 characters of the response are logged.
        AppLog.log("weather", "Request: url = $url params=${map.toString()} \nResponse: ${text.take(300)}")
        // An empty response string becomes a failure rather than a success.
        return if (text.isEmpty()) Result.failure<Any?>(RuntimeException("response is null"))
        else {
            // The expected type is Any, so the raw response is used as is; only other types go through Gson.
            val res: Any? = if (text is Any) text else {
                check((text as String).isNotEmpty()) { "空字符串不能被解析" }
                GsonHolder.getGson().fromJson<Any>(text as String, ObjectTypeToken().type)
            }

            if (res != null) Result.success(res)
            else Result.failure<Any?>(RuntimeException("Json parse Exception"))
        }
    }
}
