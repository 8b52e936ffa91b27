/*
 * Looks up the content type and length of a URL with an HTTP HEAD request that carries the browser
 * user agent. Successful answers are kept per URL in a concurrent map for the life of the process.
 * Failed or unsuccessful lookups return null and are not cached, so the next call tries again.
 */
package galbetor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

object ResourceHeadCache {
    private val headCache = ConcurrentHashMap<String, ContentMeta>()

    fun fetchHeadInfo(url: String): ContentMeta? {
        // 检查缓存中是否已存在该URL的HEAD信息
        headCache[url]?.let { return it }
        try {
            val request: okhttp3.Request = okhttp3.Request.Builder()
                .url(url)
                .addHeader("User-Agent", BrowserHelper.getSettings().getUserAgent())
                .head()
                .build()
            val client: OkHttpClient? = DownloadSettings.getOkHttpClient()
            // If DownloadSettings or its client is null, no request is sent and null is returned.
            val response = client?.newCall(request)?.let { FirebasePerfOkHttpClient.execute(it) }
            AppLog.debugFull("DOE", "head: ${response?.headers}")
            response?.use {
                // The range is inclusive, so redirects are also cached; a 400 is not.
                if (response.code in 200..399) {
                    // 获取Content-Length
                    val contentLength = response.header("content-length")?.toLong() ?: -1

                    // 获取Content-Type
                    val contentType = response.header("content-type")

                    // 创建一个ContentMeta对象，缓存并返回

                    val resourceHeadInfo = ContentMeta(contentType, contentLength)
                    headCache[url] = resourceHeadInfo
                    response.close()
                    return resourceHeadInfo
                }
            }
        } catch (e: java.lang.Exception) {
            // Network errors and bad URLs end here and return null without caching anything.
            e.printStackTrace()
        }
        return null
    }
}
