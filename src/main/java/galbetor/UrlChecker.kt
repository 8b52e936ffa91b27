/*
 * Classifies URLs by host name and by media type, and estimates how many bytes a URL will yield.
 * The host checks are plain case-insensitive substring tests. isVideoUrl treats a path ending in
 * .m3u8 as a playlist. Otherwise it sends a HEAD request and stores the Content-Type verdict in a
 * 10-entry LRU cache keyed by the full URL. getContentLength takes the size from the data URL
 * itself, the parsed playlist, or the HEAD response headers, and returns -1 when none of these
 * gives a usable number.
 */
package galbetor

import android.net.Uri
import android.webkit.URLUtil
import androidx.collection.LruCache
import okhttp3.Request

/**
 * 网络请求是否是视频网址
 */
object UrlChecker {

    /**
     * 缓存视频链接
     */
    private val cache = LruCache<String, Boolean>(10)

    /**
     * Matches when any listed substring appears anywhere in the string, ignoring case, so a full
     * URL or a subdomain also matches; there is no suffix or label-boundary check.
     */
    fun isXhamsterDomain(domain: String): Boolean {
        return domain.contains("xhamster", ignoreCase = true) ||
                domain.contains("xhwide", ignoreCase = true) ||
                domain.contains("xhofficial", ignoreCase = true) ||
                domain.contains("xhtree", ignoreCase = true) ||
                domain.contains("therealxh", ignoreCase = true) ||
                domain.contains("airportxh", ignoreCase = true) ||
                domain.contains("seexh", ignoreCase = true) ||
                domain.contains("xhopen", ignoreCase = true) ||
                domain.contains("xharmy", ignoreCase = true) ||
                domain.contains("junglexh", ignoreCase = true) ||
                domain.contains("fullxh", ignoreCase = true) ||
                domain.contains("xhfull", ignoreCase = true) ||
                domain.contains("xhtotal", ignoreCase = true) ||
                domain.contains("unlockxh", ignoreCase = true) ||
                domain.contains("xhname", ignoreCase = true) ||
                domain.contains("xhplanet", ignoreCase = true) ||
                domain.contains("xhwebsite", ignoreCase = true) ||
                domain.contains("xhday", ignoreCase = true) ||
                domain.contains("xhtab", ignoreCase = true) ||
                domain.contains("htime", ignoreCase = true) ||
                domain.contains("xhvid", ignoreCase = true) ||
                domain.contains("xhmoon", ignoreCase = true) ||
                domain.contains("xhadult", ignoreCase = true) ||
                domain.contains("xhreal", ignoreCase = true) ||
                domain.contains("xhchannel", ignoreCase = true) ||
                domain.contains("xhbranch", ignoreCase = true) ||
                domain.contains("xhadult", ignoreCase = true) ||
                domain.contains("aptxh.site", ignoreCase = true) ||
                domain.contains("xhgeo", ignoreCase = true)
    }

    /**
     * Uses the same substring rule as isXhamsterDomain over a shorter list.
     */
    fun isXvideosDomain(domain: String): Boolean {
        return domain.contains("xnxx", ignoreCase = true) ||
                domain.contains("xvideos", ignoreCase = true) ||
                domain.contains("xv-videos", ignoreCase = true) ||
                domain.contains("xv-horezeedipaif", ignoreCase = true)
    }

    /**
     * 获取链接内容长度，无法获取时返回 -1
     */
    suspend fun getContentLength(url: String): Long {
        CrashLogger.debug("TAG", "getContentLength: $url")
        // Data URLs never touch the network; the size is estimated from the embedded payload.
        if (MediaUtils2.isBase64DataUrl(url)) {
            return MediaUtils2.estimateBase64Size(url).toLong()
        } else if (isVideoUrl(url)) {
            // For playlists the value comes from parseM3u8, not from HTTP headers: its duration
            // holds the estimated byte size (one segment times the segment count).
            return M3u8Utils.parseM3u8(url).duration
        }
        // HEAD asks only for headers, so no body is downloaded; a fixed mobile-browser User-Agent
        // is sent with it.
        val request = Request.Builder().head()
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
            )
            .url(url)
            .build()
        // If the download manager or its client is missing, the chain yields null, the block is
        // skipped, and -1 is returned. execute() blocks the calling thread even though the
        // function is suspend.
        DownloadManager3.getInstance()?.httpClient?.newCall(request)?.execute()
            ?.use { response ->
                CrashLogger.debug("TAG", "getContentLength: ${response.headers}")
                CrashLogger.debug("TAG", "getContentLength: ${response.code},${response.body?.contentLength()}")
                // Success and redirect codes from 200 through 399 are accepted; any other code
                // falls through to -1.
                if (response.code in 200..<400) {
                    var length = response.body?.contentLength() ?: 0L
                    // OkHttp reports -1 when the body length is unknown, so any value below 1
                    // falls back to parsing the Content-Length header. A non-numeric header value
                    // throws NumberFormatException out of the method.
                    if (length < 1) {
                        length = response.header("Content-Length")?.toLong() ?: 0L
                    }
                    response.close()
                    // A zero length is reported as -1: for example, a header of "0" gives -1,
                    // while "5120" gives 5120.
                    return length.takeIf { it != 0L } ?: -1L
                }
            }
        return -1L
    }

    suspend fun isVideoUrl(url: String): Boolean {
        // Non-http(s) URLs are rejected before any parsing, cache lookup or request.
        if (!URLUtil.isNetworkUrl(url)) return false
        // The query is cut off first, so "a/b.m3u8?t=1" still ends in .m3u8. This extension match
        // needs no network call and is not cached.
        val uri = Uri.parse(url.split("?")[0])
        if (uri.lastPathSegment?.lowercase()?.endsWith(".m3u8") == true) return true
        // Only HEAD results are cached, keyed by the full URL including its query, so the same
        // path with a different query is checked again.
        cache[url]?.let { return it }
        val request = Request.Builder().head()
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
            )
            .url(url)
            .build()
        DownloadManager3.getInstance()?.httpClient?.newCall(request)?.execute()
            ?.use { response ->
                if (response.code in 200..<400) {
                    // The verdict depends only on the Content-Type header via isM3u8ContentType; a
                    // missing header is passed in as null.
                    return M3u8Utils.isM3u8ContentType(response.header("Content-Type"))
                        .also { b ->
                            cache.put(url, b)
                        }
                }
            }
        // Rejected status codes and a missing client return false without caching, so the same URL
        // is requested again on the next call.
        return false
    }
}
