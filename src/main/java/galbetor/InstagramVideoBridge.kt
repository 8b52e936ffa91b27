/*
 * Connects a WebView page script to a video sniffer. attach registers this object as ins_parse and
 * injects a script decoded from an app asset; the script then reports Instagram shortcodes through
 * findCode or direct video sources through findVideo. For a shortcode, a GraphQL request carrying
 * the WebView's cookies is sent, and the JSON reply is turned into Video entries that go to
 * sniffAddVideos. Both paths cache VideoResources in one map keyed by shortcode or video URL, so
 * repeated reports skip the work, and detach removes the interface and empties the cache.
 */
package galbetor

import android.content.Context
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.renrafen.velrevel.browser.R
import com.calculator.velrevel.browser.video.strategy.model.InsData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.IOException
import java.io.UnsupportedEncodingException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

class InstagramVideoBridge(val sniffVideoHelper: VideoSniffer) {

    /**
     * Synchronized because JavaScript interface calls and OkHttp callbacks arrive on different
     * background threads. Shortcodes and video URLs share this map as keys.
     */
    private val map = java.util.Collections.synchronizedMap(mutableMapOf<String, VideoResources>())

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which is not caught here
     * and reaches the broader catch in readAssetScript.
     */
    private fun String.decodeBase64(): String {
        return try {
            Base64.decode(toByteArray(charset("UTF-8")), Base64.DEFAULT).toString(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Any read or decode failure yields an empty script rather than an exception.
     */
    private fun readAssetScript(context: Context): String {
        return try {
            context.assets.open("amber_v")
                .bufferedReader()
                .use { it.readText() }
                .decodeBase64()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun attach(view: WebView) {

        // The injected code reaches this object under the name ins_parse.
        view.addJavascriptInterface(this, "ins_parse")

        // The appended setIsDebug call depends on the decoded script defining that function.
        view.loadUrl("javascript:${readAssetScript(view.context)};setIsDebug(true);")
    }

    fun detach(view: WebView) {
        view.removeJavascriptInterface("ins_parse")
        // After clearing, every shortcode and URL is parsed again on its next report.
        map.clear()
    }

    @JavascriptInterface
    fun findCode(url: String, code: String, poster: String?) {

        println("code: $code poster：$poster")

        // A cached shortcode is resent to the sniffer without a network request. Only successful
        // parses are stored, so failed or still pending codes are fetched again.
        map[code]?.let {
            println("this ins code requested")
            sniffVideoHelper.sniffAddVideos(it.resolvedFileName, it)
            return
        }

        // The builder percent-encodes the variables JSON, for example {"shortcode":"abc"}, into
        // the query string.
        val queryString = "https://www.instagram.com/graphql/query/".toHttpUrl().newBuilder()
            .addQueryParameter("query_hash", "55a3c4bad29e4e20c20ff4cdfd80f5b4")
            .addQueryParameter("variables", Gson().toJson(mapOf("shortcode" to code)))
            .build()
            .toString()

        println("queryString: $queryString")

        // Cookies come from the WebView's store for this URL, so the request carries the page's
        // session. A null result leaves out the Cookie header.
        val cookie = CookieManager.getInstance().getCookie(queryString)

        println("cookie: $cookie")

        val request =
            Request.Builder().url(queryString).apply { if (cookie != null) header("Cookie", cookie) }.build()

        // The callbacks run on an OkHttp thread.
        HttpClients.getOkHttpClient().newCall(request)?.let { call ->
            FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    // A network failure only shows a toast; nothing is cached, so the next report
                    // for this code retries.
                    AppUtils2.showToast(R.string.network_error_try_again)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, and null or empty text is treated as a parse
                    // failure.
                    val insDataString = response.body?.string()
                    try {
                        if (insDataString.isNullOrEmpty()) {
                            throw Exception()
                        }

                        val resultData =
                            Gson().fromJson(insDataString, InsData::class.java)

                        // A missing shortcode_media object also ends in the parsing_failed toast
                        // through the catch below.
                        val insData = resultData.data?.shortcode_media ?: throw Exception()

                        val videoList = mutableListOf<Video>()

                        // A single video post yields one entry built from video_url; anything else
                        // is read as a carousel of children.
                        if (insData.is_video == true && !insData.video_url.isNullOrEmpty()) {
                            val url = insData.video_url
                            val fileExtension = url.getFileExtension()

                            // Dimensions of 1080 by 1920 give "1080x1920", and missing dimensions
                            // give "auto".
                            val resolution = try {
                                insData.dimensions?.let { "${it.width}x${it.height}" } ?: "auto"
                            } catch (_: Exception) {
                                "auto"
                            }
                            videoList.add(Video(fileExtension, resolution, url))
                        } else {
                            val itemList =
                                insData.edge_sidecar_to_children?.edges?.filter { it.node?.is_video == true }
                            // A carousel with no video children fails here.
                            if (itemList.isNullOrEmpty()) {
                                throw Exception()
                            }
                            // Children without a video_url are skipped, so the list can still end
                            // up empty and fail below.
                            itemList.forEach { item ->
                                if (!item.node?.video_url.isNullOrEmpty()) {
                                    val url = item.node!!.video_url!!
                                    val fileExtension =
                                        url.getFileExtension()

                                    val resolution = try {
                                        item.node!!.dimensions?.let { "${it.width}x${it.height}" } ?: "auto"
                                    } catch (_: Exception) {
                                        "auto"
                                    }
                                    videoList.add(Video(fileExtension, resolution, url))
                                }
                            }
                        }

                        if (videoList.isEmpty()) {
                            throw Exception()
                        }
                        // The poster reported by the page wins over display_url. When both are
                        // empty, the poster stays empty and the flag passed to VideoResources is
                        // true.
                        var finalPoster = ""
                        if (!poster.isNullOrEmpty()) {
                            finalPoster = poster
                        } else if (!insData.display_url.isNullOrEmpty()) {
                            finalPoster = insData.display_url
                        }

                        // A missing id falls back to "unknown", which is also the name handed to
                        // the sniffer.
                        val fileId = insData.id ?: "unknown"
                        val videoInfo = VideoResources(
                            fileId,
                            videoList,
                            finalPoster.isEmpty(),
                            finalPoster
                        )

                        // Cached under the shortcode, not the id, matching the lookup at the top
                        // of findCode.
                        map[code] = videoInfo

                        sniffVideoHelper.sniffAddVideos(fileId, videoInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppUtils2.showToast(R.string.parsing_failed)
                    }
                }
            })
        }
    }

    @JavascriptInterface
    fun findVideo(
        pageUrl: String?,
        videoUrl: String?,
        title: String?,
        mime: String?,
        resolution: String?,
        poster: String?
    ) {
        println("findVideo url: $pageUrl videoSrc: $videoUrl fileName: $title mime: $mime quality: $resolution poster: $poster")

        // Reports without a source URL are ignored.
        if (videoUrl.isNullOrEmpty()) {
            return
        }

        // The page title is preferred; otherwise a name is taken from the URL.
        val fileName =
            if (title.isNullOrEmpty()) videoUrl.getFileName() else title

        // On a cache hit, the current fileName is passed, not the name stored with the earlier
        // entry.
        map[videoUrl]?.let {
            sniffVideoHelper.sniffAddVideos(fileName, it)
            return
        }

        // Builds a single Video whose mime defaults to mp4 and whose resolution is empty when the
        // page gave none.
        val videoInfo = VideoResources(
            fileName,
            listOf(Video(mime ?: "mp4", resolution ?: "", videoUrl)),
            poster.isNullOrEmpty(),
            poster ?: ""
        )

        map[videoUrl] = videoInfo

        sniffVideoHelper.sniffAddVideos(fileName, videoInfo)
    }
}
