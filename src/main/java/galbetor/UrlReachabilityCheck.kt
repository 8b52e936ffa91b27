/*
 * Returns true only when a HEAD request to url gets a 2xx response. A missing client, a request
 * that cannot be built or sent, and a failure while reading the response all give false. The call
 * runs through Firebase Performance's OkHttp wrapper.
 */
package galbetor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * @description:用HEAD请求即可判断目标服务器是否可达，而无需请求完整的内容
 */
internal class UrlReachabilityCheck(
    private val url: String,
) {

    suspend fun check(): Boolean {
        val okHttpClient = HttpClientHolder.getClient()
            ?: return false
        val update: Response = try {
            val request =
                Request.Builder()
                    .head()
                    .addHeader(
                        "User-Agent",
                        "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                    )
                    .url(url)
                    .build()
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        } catch (e: Exception) {
            return false
        }
        return try {
            // use closes the response even when isSuccessful is read normally.
            update.use { it.isSuccessful }
        } catch (e: Exception) {
            false
        }
    }
}
