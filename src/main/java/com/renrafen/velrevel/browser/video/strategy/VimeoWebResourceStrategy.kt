/*
 * Intercepts WebView requests whose URL contains the Vimeo player prefix. shouldIntercept gives a
 * quick yes or no, and interceptRequest repeats the request through the lazily obtained
 * OkHttpClient on the IO dispatcher. A 200 or 206 body is parsed as config JSON. Each DASH AVC
 * stream is matched to progressive files of the same quality, or else an mp4 URL is built from the
 * CDN base. The list is sorted highest quality first and packed with a title and thumbnail, and
 * failures along the way give null.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.DownloadSettings
import galbetor.WebInterceptor
import galbetor.CallAwait
import galbetor.Video
import galbetor.VideoResources2
import galbetor.SniffVideoEntity2
import android.webkit.WebResourceRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Handles requests for Vimeo player pages. It fetches the page again, parses the returned config
 * JSON and returns a SniffVideoEntity2 keyed by the page url.
 */
class VimeoWebResourceStrategy : WebInterceptor() {
    /**
     * Matched with contains, so the prefix may appear anywhere in the URL.
     */
    private val urlPrefix = "https://player.vimeo.com/video/"


    private fun createHttpClient(): OkHttpClient? {
        return DownloadSettings.getOkHttpClient()
    }

    /**
     * lazy caches the first result, including null, so the client is fetched once per strategy
     * instance.
     */
    private val httpClientLazy = lazy {
        createHttpClient()
    }

    private val httpClient by httpClientLazy

    /**
     * Bridges OkHttp's asynchronous enqueue into a suspend call, and hands the cancellation cause
     * to the same callback.
     */
    private suspend fun execute(call: Call): Response {
        return suspendCancellableCoroutine { continuation ->
            val callback = CallAwait.ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation { callback.invoke(it) }
        }
    }


    override suspend fun interceptRequest(
        url: String,
        request: WebResourceRequest?
    ): Any? {
        request ?: return null

        val currentUrl = request.url.toString()
        // The filter checks the request URL, but parseVimeo later keys the result by the url
        // parameter.
        if (!currentUrl.contains(urlPrefix)) return null

        return withContext(Dispatchers.IO) {
            val httpRequest = Request.Builder()
                .url(request.url.toString())
                .build()

            // Without a client nothing is intercepted.
            val call = httpClient?.newCall(httpRequest) ?: return@withContext null

            val response = execute(call)
            // Other status codes close the response and yield null.
            if (response.code != 200 && response.code != 206) {
                response.close()
                null
            } else {
                // Parse errors are swallowed, so malformed JSON yields null rather than an
                // exception.
                response.body?.string()?.let {
                    try {
                        it.parseVimeo(url)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }


    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        // A null request becomes an empty string, which never contains the prefix.
        val url = request?.url?.toString() ?: ""
        return url.contains(urlPrefix)
    }


    private fun String.parseVimeo(url: String): SniffVideoEntity2? {
        val gson = Gson()
        val vimeoConfig = gson.fromJson(this, VimeoConfig::class.java)
        val progressiveList = vimeoConfig.request.files.progressive
        val dash = vimeoConfig.request.files.dash
        val streamsList = dash.streams_avc
        // With no AVC streams the result is null, even if progressive files exist.
        if (streamsList.isNullOrEmpty()) return null

        var videoUrl = ""
        var title = ""
        val videoResources = mutableListOf<Video>()
        for (stream in streamsList) {
            var matched = false
            // Every progressive file with equal quality is added, so duplicates are possible, and
            // videoUrl and title keep the last match.
            for (progressive in progressiveList) {
                if (stream.quality != progressive.quality) {
                    continue
                } else {
                    videoUrl = progressive.url
                    title = progressive.id
                    videoResources.add(
                        Video(
                            progressive.mime,
                            progressive.quality,
                            progressive.url
                        )
                    )
                    matched = true
                }
            }

            // No progressive file for this quality: build a direct URL from the CDN base
            if (!matched) {
                val cdns = dash.cdns
                val quic = cdns?.akfire_interconnect_quic
                if (quic != null) {
                    // Takes the part before the first hyphen, e.g. "abc-def" gives "abc".
                    val id = stream.id.split("-").first()
                    val avl = quic.avl_url
                    val avc = quic.avc_url
                    videoUrl = when {
                        !avl.isNullOrEmpty() -> avl.split("video/").first()
                            .replace("sep", "parcel") + "video/" + "$id.mp4?range=0-111111111111"

                        !avc.isNullOrEmpty() -> avc.split("video/").first()
                            .replace("sep", "parcel") + "video/" + "$id.mp4?range=0-111111111111"

                        else -> ""
                    }
                    if (videoUrl.isNotEmpty()) {
                        title = id
                        videoResources.add(
                            Video("video/mp4", stream.quality, videoUrl)
                        )
                    }
                }
            }

        }

        // Not a copy: sortWith reorders videoResources in place.
        val sortedResources: MutableList<Video> = videoResources
        if (sortedResources.size > 1) {
            sortedResources.sortWith(QualityComparator())
        }
        var cover = ""
        try {
            val thumbs = vimeoConfig.video.thumbs
            // Takes the first non-empty of base, 1280, 960 and 640. An exception is logged and
            // leaves cover empty.
            with(listOf(thumbs.base, thumbs.`1280`, thumbs.`960`, thumbs.`640`)) {
                for (index in this) {
                    if (!index.isNullOrEmpty()) {
                        cover = index
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If reading the title throws, the id of the last matched stream is kept.
        title = try {
            vimeoConfig.video.title
        } catch (e: Exception) {
            e.printStackTrace()
            title
        }

        // The third argument is true only when no thumbnail was found.
        val resources = VideoResources2(title, sortedResources, cover.isEmpty(), cover)
        val map = mapOf(url to resources)

        return SniffVideoEntity2(url, 1, map)
    }
}
