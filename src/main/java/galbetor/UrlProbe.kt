/*
 * Probes URLs without downloading their bodies. getContentLength sizes a resource and isVideoUrl
 * tells whether it is an m3u8 playlist; both fall back to HEAD requests through the shared OkHttp
 * client, wrapped by Firebase performance tracing. getContentLength calls isVideoUrl first, so a
 * playlist URL may cost one HEAD request before it is parsed. isVideoUrl keeps recent content-type
 * answers in contentTypeCache, keyed by the full URL. The two domain checks are plain substring
 * tests on a host string.
 */
package galbetor

import android.net.Uri
import android.webkit.URLUtil
import androidx.collection.LruCache
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request

object UrlProbe {

    /**
     * Holds at most ten entries and evicts the least recently used URL first; only answers from
     * successful responses are stored.
     */
    private val contentTypeCache = LruCache<String, Boolean>(10)

    /**
     * 获取资源大小（Content-Length），常用于视频或媒体文件。
     *
     * - 如果是 `data:image` 格式，直接用 [MediaUtils2.estimateBase64Size] 估算长度。
     * - 如果是视频 URL(isVideoUrl)，用 `M3u8Utils.parseM3u8(url).duration` 获取。
     * - 否则发 HEAD 请求，通过 Content-Length 返回文件大小。
     *
     * @param url 要获取大小的资源 URL
     * @return 资源大小（字节数），若无法获取则 -1
     */
    suspend fun getContentLength(url: String): Long {
        AppLogger.debugFull("TAG", "getContentLength: $url")
        // 如果是 Base64 数据 URL，直接估算解码后的大小
        if (MediaUtils2.isBase64DataUrl(url)) {
            // Image data URLs are sized by arithmetic on the string length alone, with no decoding
            // and no network call.
            return MediaUtils2.estimateBase64Size(url).toLong()
        }
        // 如果是视频 URL，使用 UrlUtils 提供的直接获取长度方法
        return if (isVideoUrl(url)) {
            // For a playlist the returned value is the parsed playlist's duration, not a byte
            // count.
            M3u8Utils.parseM3u8(url).duration
        } else {
            // 否则通过 HEAD 请求获取 Content-Length
            val request = Request.Builder()
                .head() // 使用 HEAD 请求，只获取响应头
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
                .url(url)
                .build()

            val client = HttpClients.getOkHttpClient()
            // A null client gives -1 and sends no request; use closes the response on every path.
            client?.newCall(request)?.let { FirebasePerfOkHttpClient.execute(it) }?.use { response ->
                // 打印所有响应头
                AppLogger.debugFull("TAG", "getContentLength: " + response.headers)
                AppLogger.debugFull("TAG", "getContentLength: ${response.code},${response.body?.contentLength()}")
                // Any status outside 200..399, such as 404, gives -1.
                if (response.code !in 200..399)
                    return@use -1L
                var length = response.body?.contentLength() ?: 0L
                // 如果 contentLength 小于 1，尝试读取响应头 Content-Length
                if (length < 1L) {
                    length = response.header("Content-Length")?.toLong() ?: 0L
                }
                response.close()
                // 如果为0，返回 -1 表示未知
                return@use if (length == 0L) -1L else length
            } ?: -1L
        }
    }


    /***
     * 判断某个 URL 指向的资源是否为 m3u8 播放列表
     * - .m3u8 文件被视为播放列表
     * - 否则通过 HEAD 请求检查 Content-Type 是否为 m3u8/mpegurl（普通 video/mp4 不算）
     * - 使用 LruCache 缓存结果，避免重复请求
     *
     * @param url 要检测的资源链接
     * @return 是否是 m3u8 播放列表
     */
    suspend fun isVideoUrl(url: String): Boolean {
        // Non-network schemes such as data: or file: are never probed and return false.
        if(!URLUtil.isNetworkUrl(url))
            return false
        // 先尝试从 URL 的路径部分快速判断扩展名（如 .m3u8）
        val uri = Uri.parse(url.split("?")[0])
        if (uri.lastPathSegment?.lowercase()?.endsWith(".m3u8") == true)
            return true
        // 检查缓存中是否已有记录
        contentTypeCache[url]?.let {
            return it
        }
        // 否则通过 HEAD 请求判断 Content-Type
        val request = Request.Builder()
            .head() // 发送 HEAD 请求，只获取响应头（不下载正文）
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
            ) // 添加 User-Agent 模拟移动端浏览器请求
            .url(url)
            .build()
        val client = HttpClients.getOkHttpClient()
        client?.newCall(request)?.let { FirebasePerfOkHttpClient.execute(it) }?.use { response ->
            val responseCode = response.code
            if (responseCode !in 200..399) // 非 2xx/3xx 视为失败
                // Failed statuses are not cached, so the next call for that URL sends another HEAD
                // request.
                return@use false
            val contentType = response.header("Content-Type", null)
            val result = UrlUtils.isM3u8Url(contentType)
            // 缓存结果，避免重复请求
            contentTypeCache.put(url, result)
            // This returns from isVideoUrl itself, not only from the use block.
            return result
        }
        // Reached when the client is null or the status check failed.
        return false
    }

    /**
     * Matches when the host contains any listed substring, even a short one. Most entries ignore
     * case, but the last four are case-sensitive.
     */
    fun isXHamsterDomain(domain:String):Boolean{
        return domain.contains("xhamster", ignoreCase = true)
                || domain.contains("xhwide", ignoreCase = true) ||
                domain.contains("xhofficial", ignoreCase = true)
                || domain.contains("xhtree", ignoreCase = true) || domain.contains("therealxh", ignoreCase = true)
                || domain.contains("airportxh", ignoreCase = true) || domain.contains("seexh", ignoreCase = true)
                || domain.contains("xhopen", ignoreCase = true) || domain.contains("xharmy", ignoreCase = true) || domain.contains("junglexh", ignoreCase = true)
                || domain.contains("fullxh", ignoreCase = true) || domain.contains("xhfull", ignoreCase = true) || domain.contains("xhtotal", ignoreCase = true) || domain.contains("unlockxh", ignoreCase = true)
                || domain.contains("xhname", ignoreCase = true) || domain.contains("xhplanet", ignoreCase = true)
                || domain.contains("xhwebsite", ignoreCase = true) || domain.contains("xhday", ignoreCase = true)
                || domain.contains("xhtab", ignoreCase = true) || domain.contains("htime", ignoreCase = true) || domain.contains("xhvid", ignoreCase = true) || domain.contains("xhmoon", ignoreCase = true)
                || domain.contains("xhadult", ignoreCase = true) || domain.contains("xhreal", ignoreCase = true) || domain.contains("xhchannel", ignoreCase = true) || domain.contains("xhbranch", ignoreCase = true)
                || domain.contains("xhadult", ignoreCase = true) || domain.contains("aptxh.site", ignoreCase = true) || domain.contains("davidxh.site", ignoreCase = true)
                || domain.contains("xhprotect.life", ignoreCase = true) || domain.contains("xhawards.world", ignoreCase = true) || domain.contains("xhgeo", ignoreCase = true)
                || domain.contains("dsg.bio") || domain.contains("xhday") || domain.contains("xhvirtual.xyz") || domain.contains("soloxh.site")
    }

    /**
     * Runs the same kind of substring test against a separate, shorter list, with every entry
     * ignoring case.
     */
    fun isXnxxDomain(domain:String):Boolean{
        return domain.contains("xnxx", ignoreCase = true) || domain.contains("xvideos", ignoreCase = true) || domain.contains("xv-videos", ignoreCase = true)
                || domain.contains("fukrtey.online", ignoreCase = true) || domain.contains("xv-horezeedipaif", ignoreCase = true)
    }
}
