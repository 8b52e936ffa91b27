/*
 * Collects Instagram video sources for the sniffing helper, using a script run inside a WebView
 * that calls back into this object through a JavaScript interface. attach registers the object and
 * runs the script; the script then calls findVideo with a direct source, or findCode with a post
 * shortcode. findCode sends a GraphQL query with the WebView's cookies, and the nested callback
 * parses the reply, stores it and reports it. Both paths and the callback share one map keyed by
 * source URL or shortcode, so repeated requests are answered from it, and detach clears it.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.DownloadSettings
import galbetor.SniffVideoHelper
import galbetor.UiUtilsKt
import galbetor.getFileExtension
import galbetor.getLastPathSegment
import galbetor.Video
import galbetor.VideoResources2

import android.content.Context
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.renrafen.velrevel.browser.R
import com.google.gson.Gson

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Instagram
 */
class InstagramSniffer(val sniffVideoHelper: SniffVideoHelper) {
    /**
     * Keyed by videoSrc for findVideo entries and by shortcode for findCode entries. It is
     * synchronized because the JavaScript bridge thread and OkHttp's callback threads both read
     * and write it.
     */
    private val videosByCode = java.util.Collections.synchronizedMap(mutableMapOf<String, VideoResources2>())

    fun attach(view: WebView) {
        // "ins_parse" is the name the injected script uses to reach findVideo and findCode.
        view.addJavascriptInterface(this, "ins_parse")
        // The decoded asset text runs as a javascript: URL and is followed by setIsDebug(true),
        // which the script itself has to define. If reading fails, the script text is empty.
        view.loadUrl("javascript:${readAssetScript(view.context)};setIsDebug(true);")
    }

    fun detach(view: WebView) {
        view.removeJavascriptInterface("ins_parse")
        videosByCode.clear()
    }

    @JavascriptInterface
    fun findVideo(
        url: String?,
        videoSrc: String?,
        fileName: String?,
        mime: String?,
        quality: String?,
        poster: String?
    ) {
        val args = "findVideo url: $url videoSrc: $videoSrc fileName: $fileName mime: $mime quality: $quality poster: $poster"
        println(args)
        if (videoSrc.isNullOrEmpty()) {
            return
        }
        // A missing file name falls back to the source URL's last path segment.
        val name = if (fileName.isNullOrEmpty()) videoSrc.getLastPathSegment() else fileName
        // On a hit, the stored resources are reported under this call's name. The stored entry
        // keeps the name from its first call.
        val videos = videosByCode[videoSrc]
        if (videos != null) {
            sniffVideoHelper.sniffAddVideos(name, videos)
            return
        }
        // mime defaults to "mp4" and quality to "". The flag argument is true when no poster was
        // given, and the poster is then "".
        videosByCode[videoSrc] = VideoResources2(
            name,
            listOf(Video(mime ?: "mp4", quality ?: "", videoSrc)),
            poster.isNullOrEmpty(),
            poster ?: ""
        )
        videosByCode[videoSrc]?.let {
            sniffVideoHelper.sniffAddVideos(name, it)
        }
    }

    /**
     * Queries the post by its shortcode; the response holds either a single video
     * or a gallery of children.
     * */
    @JavascriptInterface
    fun findCode(url: String, code: String, poster: String?) {
        println("code: $code poster：$poster")
        // This map entry is written only after a successful parse, so a second findCode made while
        // the first request is in flight sends another query.
        videosByCode[code]?.let {
            println("this ins code requested")
            sniffVideoHelper.sniffAddVideos(it.fileName, it)
            return
        }
        val queryString =
            "https://www.instagram.com/graphql/query/?query_hash=55a3c4bad29e4e20c20ff4cdfd80f5b4&variables={\"shortcode\":\"${code}\"}"
        println("queryString: $queryString")
        // The WebView's cookies for this URL are sent along, so the query carries the browser
        // session. The header is left out when there are none.
        val cookie: String? = CookieManager.getInstance().getCookie(queryString)
        println("cookie present: ${cookie != null}")
        val request = Request.Builder()
            .url(queryString)
            .apply { if (cookie != null) header("Cookie", cookie) }
            .build()
        // If no client is available, no request is made and nothing is reported.
        val call = DownloadSettings.getOkHttpClient()?.newCall(request)
        call?.enqueue(InstagramResponseCallback(poster, this,code))
    }

    /**
     * Any read or decode error, including invalid Base64, is caught here and gives "".
     */
    private fun readAssetScript(context: Context): String {
        return try {
            val text = context.assets.open("amber_v")
                .bufferedReader().use { reader ->
                    reader.readText()
                }
            decodeBase64(text)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The text is taken as UTF-8 bytes before decoding. Only UnsupportedEncodingException is
     * caught here, so other errors reach readAssetScript's catch.
     */
    private fun decodeBase64(base64: String): String {
        return try {
            val bytes = base64.toByteArray(Charset.forName("UTF-8"))
            val decodeText=Base64.decode(bytes, Base64.DEFAULT)
            String(decodeText)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * Carries the page poster and the shortcode, so a parsed result can be stored in the sniffer's
     * map under that code.
     */
    class InstagramResponseCallback(
        private val poster:String?,
        private val sniffer: InstagramSniffer,
        private val code:String
    ) :
        Callback {
        /**
         * Nothing is stored on failure, so a later findCode for the same code queries again.
         */
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            UiUtilsKt.showToast(R.string.network_error_try_again)
        }

        override fun onResponse(call: Call, response: Response) {
            val text = response.body?.string()
            try {
                // Every failed check throws into the single catch below, which shows the
                // parsing-failed toast.
                if (text.isNullOrEmpty()) throw Exception()
                val data = Gson().fromJson(text, InsData::class.java)?.data
                if (data == null || data.shortcode_media == null) throw Exception()
                val videos = mutableListOf<Video>()
                // A post marked as a video but without a video_url falls through to the gallery
                // branch.
                if (data.shortcode_media.is_video == true && !data.shortcode_media.video_url.isNullOrEmpty()) {
                    var suffix = data.shortcode_media.video_url.getFileExtension()
                    var resolution = "auto"
                    try {
                        // For example, width 640 and height 800 give "640x800". Missing dimensions
                        // give "auto".
                        resolution =
                            data.shortcode_media.dimensions?.let { "${it.width}x${it.height}" } ?: "auto"
                    } catch (e: Exception) {
                    }
                    videos.add(
                        Video(
                            suffix,
                            resolution,
                            data.shortcode_media.video_url
                        )
                    )
                } else {
                    // Only children flagged as videos are kept. Those without a URL are skipped in
                    // the loop.
                    val children =
                        data.shortcode_media.edge_sidecar_to_children?.edges?.filter { it.node?.is_video == true }
                    if (children.isNullOrEmpty()) throw Exception()
                    for (edge in children) {
                        val node = edge.node
                        if (node == null || node.video_url.isNullOrEmpty()) continue
                        val suffix = node.video_url.getFileExtension()
                        var resolution = "auto"
                        try {
                            resolution =
                                node.dimensions?.let { "${it.width}x${it.height}" } ?: "auto"
                        } catch (e: Exception) {

                        }
                        videos.add(Video(suffix, resolution, node.video_url))
                    }
                }
                // A gallery whose video children all lack URLs ends here as a failure.
                if (videos.isEmpty()) {
                    throw Exception()
                }
                // A poster passed from the page wins. Otherwise the post's display_url is used,
                // else "".
                val posterUrl = when {
                    poster.isNullOrEmpty()->{
                        if (data.shortcode_media.display_url.isNullOrEmpty()){
                            ""
                        }else{
                            data.shortcode_media.display_url
                        }
                    }
                    else -> poster
                }
                // The post id becomes the file name, or "unknown" if it is absent.
                val id = data.shortcode_media.id ?: "unknown"
                val resources = VideoResources2(id, videos, posterUrl.isEmpty(), posterUrl)
                // The result is stored before reporting, so later findCode calls for this
                // shortcode skip the network.
                sniffer.videosByCode[code]=resources
                sniffer.sniffVideoHelper.sniffAddVideos(id, resources)
            } catch (e: Exception) {
                e.printStackTrace()
                UiUtilsKt.showToast(R.string.parsing_failed)
            }
        }

    }

}
