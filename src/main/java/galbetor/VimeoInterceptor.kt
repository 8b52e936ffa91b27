package galbetor

import android.webkit.WebResourceRequest
import com.calculator.velrevel.browser.video.strategy.model.VimeoConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Turns a Vimeo player request into a SniffVideoEntity built from the player's config JSON. Any
 * other request or any failure yields null.
 */
class VimeoInterceptor : WebInterceptor() {

    private val baseUrl = "https://player.vimeo.com/video/"

    /**
     * The client is resolved on first use, so idle instances never touch the shared client.
     */
    private val okHttpClientLazy: Lazy<OkHttpClient?> = lazy { createClient() }

    private val client: OkHttpClient? get() = okHttpClientLazy.value

    private fun createClient(): OkHttpClient {
        return HttpClients.getOkHttpClient()
    }

    override suspend fun interceptRequest(
        url: String,
        request: WebResourceRequest?
    ): SniffVideoEntity? {
        // The prefix check uses the request's URL, but the fetch and the result key use url.
        request?.let { webResource ->
            val webResourceUrl = webResource.url.toString()
            if (webResourceUrl.startsWith(baseUrl)) {
                val response = httpRequest(url)

                if (response != null) {
                    try {
                        // 使用 Gson 解析 JSON 數據到 VimeoConfig 物件
                        val vimeoResponse: VimeoConfig =
                            Gson().fromJson(response, VimeoConfig::class.java)


                        // 處理 files 資料
                        val files = vimeoResponse.request.files

                        val avcFormat = files.dash.streams_avc
                        val dashFormats = files.dash
                        val progressive = files.progressive
                        val videos = ArrayList<Video>()
                        // A result is only built when DASH AVC streams exist. Otherwise the call
                        // falls through to null.
                        if (!avcFormat.isNullOrEmpty()) {
                            var id = ""
                            var thumbnails = ""
                            avcFormat.forEach { avcStream ->
                                var isAdd = false
                                // Matching is by equal quality strings. Several progressive
                                // matches add several entries, and id ends as the last match's id.
                                progressive.forEach { progressiveStream ->
                                    if (avcStream.quality == progressiveStream.quality) {
                                        val url = progressiveStream.url
                                        id = progressiveStream.id
                                        val mimeType = progressiveStream.mime // Mime type
                                        val quality = progressiveStream.quality // Quality

                                        videos.add(Video(mimeType, quality, url))
                                        isAdd = true
                                    }

                                }

                                // With no progressive match, the URL is assembled from a CDN entry
                                // instead.
                                if (isAdd.not()) {
                                    // 沒有對應的 progressive 時，由 dash 的 CDN 位址組出下載網址
                                    dashFormats.cdns?.let { dash ->
                                        dash.akfire_interconnect_quic?.let {
                                            // The part of the stream id before the first "-", e.g.
                                            // "12345-abc" gives "12345". An id without "-" is used
                                            // whole.
                                            val dashId = avcStream.id.split("-").first()
                                            var url = ""
                                            val avlUrl = it.avl_url
                                            val avcUrl = it.avc_url
                                            if (avlUrl.isNullOrEmpty().not()) {
                                                url = "${
                                                    avlUrl!!.split("video/").first()
                                                        .replace("sep", "parcel")
                                                }" +
                                                        "video/" +
                                                        "${dashId}.mp4?range=0-111111111111"
                                            } else if (avcUrl.isNullOrEmpty().not()) {
                                                url = "${
                                                    avcUrl!!.split("video/").first()
                                                        .replace("sep", "parcel")
                                                }" +
                                                        "video/" +
                                                        "${dashId}.mp4?range=0-111111111111"
                                            }

                                            // A stream is skipped when neither CDN URL is present.
                                            if (url.isNotEmpty()) {
                                                val mimeType = "video/mp4"
                                                val quality = avcStream.quality
                                                videos.add(Video(mimeType, quality, url))
                                                id = dashId
                                            }
                                        }
                                    }
                                }
                            }

                            // Sorted by descending height, so the tallest stream comes first.
                            if (videos.size > 1) {
                                videos.sortWith(StreamBitrateComparator())
                            }
                            // Thumbnail preference is base, then 1280, 960 and 640. On failure
                            // thumbnails stays empty.
                            try {
                                val thumbs = vimeoResponse.video.thumbs
                                if (thumbs.base.isNullOrEmpty().not()) {
                                    thumbnails = thumbs.base.toString()
                                } else if (thumbs.get1280().isNullOrEmpty().not()) {
                                    thumbnails = thumbs.get1280().toString()
                                } else if (thumbs.get960().isNullOrEmpty().not()) {
                                    thumbnails = thumbs.get960().toString()
                                } else if (thumbs.get640().isNullOrEmpty().not()) {
                                    thumbnails = thumbs.get640().toString()
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // The title replaces the stream id when readable. If reading it
                                // throws, the last stream id is kept.
                                id = vimeoResponse.video.title
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            // Keyed by the page url. The third argument is true only when no
                            // thumbnail was found.
                            return SniffVideoEntity(
                                url,
                                1,
                                mutableMapOf(
                                    url to VideoResources(
                                        id,
                                        videos,
                                        thumbnails.isEmpty(),
                                        thumbnails
                                    )
                                )
                            )
                        }


                    } catch (e: Exception) {
                        // 解析失敗時回傳 null
                    }

                }


            }
        } ?: return null
        // Reached when the fetch fails, the JSON can't be parsed, or there are no AVC streams.
        return null
    }

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        // A null request becomes the string "null", so this returns false.
        val uri = request?.url.toString()
        return uri.startsWith(baseUrl)
    }

    /**
     * A blocking call. It returns the body only for a successful status, and null on a missing
     * client, an error status or any exception.
     */
    private fun httpRequest(uri: String): String? {
        return try {
            val cl = client ?: return null
            val request = Request.Builder()
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
                .url(uri).build()
            FirebasePerfOkHttpClient.execute(cl.newCall(request))?.use { response ->
                if (response.isSuccessful) {
                    response.body?.string()
                } else {
                    null
                }
            }
        } catch (exception: Exception) {
            null
        }
    }

    // Override the compare method to sort in descending order of height
    class StreamBitrateComparator : Comparator<Video> {
        override fun compare(o1: Video, o2: Video): Int {
            // sortWith is stable, so streams of equal height keep their relative order.
            return compareValues(o2.height, o1.height) // Compare in descending order
        }
    }
}
