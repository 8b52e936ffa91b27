/*
 * Finds the playable variants of videos on a page and reports them to the VideoSniffer. A script
 * read from a Base64 asset is injected into the WebView, and the page returns a JSON list of
 * videos to findVideos. For each video's URL, the HLS master playlist is fetched on the download
 * executor and its #EXT-X-STREAM-INF entries are turned into labelled Video items. The combined
 * list is sorted and cached per page URL, so later calls for the same page are answered without
 * any network work.
 */
package com.calculator.velrevel.browser.video.strategy

import galbetor.DownloadExecutor
import galbetor.HttpClientProvider
import galbetor.VelrevelLog
import galbetor.UrlUtils
import galbetor.Video
import galbetor.VideoResources
import galbetor.VideoSniffer
import android.content.Context
import android.util.Base64
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class PornhubParseStrategy(private val sniffVideoHelper : VideoSniffer) {

    /**
     * Built on first use from the shared provider client.
     */
    private val httpClientLazy by lazy { createHttpClient() }

    /**
     * Keyed by page URL. It is synchronized because the launched coroutine writes to it while
     * callers of findVideos read it.
     */
    private val resultCache: MutableMap<String, VideoResources?> =
        Collections.synchronizedMap(mutableMapOf<String, VideoResources?>())
    private val resolutionPattern = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)")

    /**
     * A read or decode failure, including bad Base64 passed up from decodeBase64, yields an empty
     * script, so injectScript then loads just "javascript:;".
     */
    private fun loadScriptFromAssets(context: Context): String {
        return try {
            context.assets.open("amber_p")
                .bufferedReader()
                .use { it.readText() }
                .decodeBase64()
        } catch (e : Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun String.decodeBase64(): String {
        return try {
            Base64.decode(this.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
        } catch (e : UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    private fun createHttpClient(): OkHttpClient {
        return HttpClientProvider.getInstance6().client
    }

    private fun getHttpClient(): OkHttpClient {
        return httpClientLazy
    }

    fun injectScript(view : WebView) {
        val script = loadScriptFromAssets(view.context)
        // The trailing semicolon ends the last statement of the injected script.
        view.loadUrl("javascript:${script};")
    }

    fun clearCache(view: WebView){
        resultCache.clear()
    }

    /**
     * The call is blocking, so it must run off the main thread. A failed HTTP status gives an
     * empty list. Any exception, including a null from UrlUtils.resolve hitting !!, returns the
     * variants collected so far.
     */
    private suspend fun parseMasterPlaylist(url: String): MutableList<Video> {
        val videos = mutableListOf<Video>()
        VelrevelLog.debug(url)
        try {
            val client = getHttpClient()
            val request = Request.Builder().url(url).get().build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.string()?.let { playlist ->
                        // A stream-info line is followed by the URI of that variant stream
                        var currentResolution: String? = null
                        // Once a resolution is pending, the very next line is taken as its URI,
                        // resolved against the playlist URL, and the pending value is cleared.
                        playlist.split("\n").forEach { line ->
                            currentResolution?.let { resolution ->
                                val cleanUrl = line.let { l ->
                                    UrlUtils.resolve(url,l)!!
                                }
                                videos.add(Video("video/m3u8", "${resolution}p", cleanUrl))
                                currentResolution = null
                            } ?: run {
                                currentResolution = parseResolutionLine(line, resolutionPattern)
                            }
                        }
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return videos
    }

    /**
     * Returns the second captured number, the height. For example, RESOLUTION=1280x720 gives
     * "720", which is labelled "720p". Stream-info lines without RESOLUTION give null, so the URI
     * after them is skipped.
     */
    private fun parseResolutionLine(line : String, pattern : Pattern) : String? {
        if(!line.contains("#EXT-X-STREAM-INF")){
            return null
        }
        val matcher: Matcher = pattern.matcher(line)
        if (matcher.find() && matcher.groupCount() == 2) {
            return matcher.group(2)
        }
        return null
    }

    fun findVideos(url : String?, videoJson: String) {
        println("findVideo url: $url videos: $videoJson")
        val pornhubVideos : List<PornhubVideo>? = try {
            Gson()
                .fromJson(videoJson, object : TypeToken<List<PornhubVideo>>() {}.type)
        } catch (e : Exception) {
            e.printStackTrace()
            return
        }
        // A JSON parse failure, an empty list or a missing page URL reports nothing.
        if (pornhubVideos.isNullOrEmpty() || url.isNullOrEmpty()){
            return
        }
        // Only an entry whose type equals "240" supplies the title and image. Without one, nothing
        // is reported.
        val pornhubVideo = pornhubVideos.find { it.type == "240" } ?: return
        val result = resultCache[url]

        if(result != null){
            sniffVideoHelper.sniffAddVideos(pornhubVideo.title, result)
            return
        }

        sniffVideoHelper.getScope().launch(DownloadExecutor.getExecutor()) {
            val videosResult = pornhubVideos.map {
                // Variants from every video entry are merged into one list.
                return@map parseMasterPlaylist(it.url)
            }.flatten().toMutableList()
            if (videosResult.isEmpty()) {
                return@launch
            }
            if(videosResult.size > 1){
                // Sorts by descending height, so the highest quality comes first.
                videosResult.sortWith { o1, o2 -> compareValues(o2.height, o1.height) }
            }
            val value = VideoResources(
                pornhubVideo.title,
                videosResult,
                pornhubVideo.imageUrl.isEmpty(),
                pornhubVideo.imageUrl
            )
            // Only non-empty results are cached.
            resultCache[url] = value
            sniffVideoHelper.sniffAddVideos(pornhubVideo.title, value)
        }
    }

    companion object {
        fun isSupportedDomain(domain : String) : Boolean{
            return domain.endsWith("pornhub.com") || domain.endsWith("pornhub.org")
        }
    }
}
