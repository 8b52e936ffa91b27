/*
 * Collects downloadable HLS streams for a page. findVideos parses a JSON list of entries, fetches
 * each entry's m3u8 playlist on a background executor, turns each stream variant into a Video
 * labelled by its height, sorts them tallest first and passes the bundle to the helper. Results
 * are kept per page URL in a concurrent map, so a repeat call for the same URL reports the stored
 * bundle without network work until clearCache empties it. injectScript loads a Base64-encoded
 * script from app assets into the WebView.
 */
package galbetor

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.webkit.WebView
import com.calculator.velrevel.browser.video.strategy.PornhubVideo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.UnsupportedEncodingException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class PornhubVideoSniffer(
    private val sniffVideoHelper: SniffVideoHelper2
) {
    companion object {
        fun isPornhubDomain(domain: String): Boolean {
            return domain.endsWith("pornhub.com") || domain.endsWith("pornhub.org")
        }
    }
    private class PornhubVideoListType : TypeToken<List<PornhubVideo>>()

    // Highest resolution first
    private class ResolutionComparator : Comparator<Video> {
        override fun compare(o1: Video, o2: Video): Int {
            // Arguments are swapped so the larger height sorts first, e.g. 1080 before 720.
            return compareValues(o2.height, o1.height)
        }
    }

    private val resultCache = ConcurrentHashMap<String, VideoResources>()

    private val clientLazy: OkHttpClient by lazy {
        DownloadConfig.instance4.httpClient
    }
    private val resolutionPattern: Pattern = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)")

    /**
     * Returns the second captured group, the height: "RESOLUTION=1280x720" gives "720". A line
     * without the stream-info tag yields null even if it contains RESOLUTION.
     */
    private fun getResolution(text: String, pattern: Pattern): String? {
        if (!text.contains("#EXT-X-STREAM-INF")) return null
        val matcher = pattern.matcher(text)
        return if (matcher.find() && matcher.groupCount() == 2) {
            matcher.group(2)
        } else null
    }
    private fun base64Decode(str: String): String {
        return try {
            val s1 = str.toByteArray()
            val s2 = Base64.decode(s1, Base64.DEFAULT)
            // Bytes become text in the platform default charset.
            String(s2)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * Any failure, such as a missing asset, yields an empty string, which injectScript still
     * loads.
     */
    private fun getScript(context: Context): String {
        return try {
            val ins = context.assets.open("amber_p")
            return base64Decode(ins.bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Uses a blocking execute, so it must run off the main thread. Failures are only printed, and
     * the caller gets whatever was collected before them, possibly an empty list.
     */
    private suspend fun getMediaVideoM3u8Url(url: String): List<Video> {
        val videos = mutableListOf<Video>()
        CrashLogger.debug(url)
        try {
            val request = Request.Builder().url(url).get().build()
            val response = FirebasePerfOkHttpClient.execute(clientLazy.newCall(request))
            response.use { resp ->
                if (resp.isSuccessful) {
                    val body = resp.body()?.string() ?: return videos
                    // Each stream entry line is followed by the line holding its URL
                    var resolution: String? = null
                    for (line in body.split("\n")) {
                        // A non-null resolution means the previous line was a stream-info tag, so
                        // this line is its URI, resolved against the playlist URL: a 1920x1080 tag
                        // followed by "hi/index.m3u8" becomes a Video labelled "1080p".
                        if (resolution != null) {
                            val u = M3u8Utils.resolveUrl(url, line)
                            val v = Video("video/m3u8", "${resolution}p", u)
                            videos.add(v)
                            resolution = null
                            continue
                        }
                        resolution = getResolution(line, resolutionPattern)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videos
    }
    fun findVideos(url: String?, videoJson: String) {
        println("findVideo url: $url videos: $videoJson")
        val type = PornhubVideoListType().type
        val videos: List<PornhubVideo>? = try {
            Gson().fromJson(videoJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        if (videos.isNullOrEmpty() || url.isNullOrEmpty()) return
        // The entry whose type is "240" supplies the title and thumbnail; without one nothing is
        // reported.
        val pics = videos.firstOrNull { it.type == "240" } ?: return

        // A cache hit reports at once and returns before any coroutine is launched.
        resultCache[url]?.also {
            sniffVideoHelper.sniffAddVideos(pics.title, it)
            return
        }
        sniffVideoHelper.scope.launch(DownloadExecutor.getExecutor()) {
            // Playlists are fetched one after another, in entry order.
            val allVideos = videos.map { getMediaVideoM3u8Url(it.url) }.flatten().toMutableList()
            if (allVideos.isEmpty()) return@launch
            if (allVideos.size > 1) allVideos.sortWith(ResolutionComparator())

            // The third argument is true when there is no image URL.
            val resources = VideoResources(
                pics.title, allVideos,
                pics.imageUrl.isEmpty(),
                pics.imageUrl
            )
            // Only non-empty results reach the cache, so a fetch that found nothing is retried on
            // the next call.
            resultCache[url] = resources
            sniffVideoHelper.sniffAddVideos(pics.title, resources)
        }
    }
    @SuppressLint("JavascriptInterface")
    fun injectScript(view: WebView) {
        val script = getScript(view.context)
        val javascript = "javascript:${script};"
        view.loadUrl(javascript)
    }

    fun clearCache(view: WebView) {
        resultCache.clear()
    }
}
