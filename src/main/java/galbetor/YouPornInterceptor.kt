package galbetor

import android.webkit.WebResourceRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray

/**
 * Turns a media-definitions API request into a SniffVideoEntity of playable streams. It returns
 * null for a request that does not match and for any failure.
 */
class YouPornInterceptor : WebInterceptor() {

    private val youPornUrl = "https://www.youporn.com/api/video/media_definitions/"
    private val youPornMirrorUrl = "https://www.you-porn.com/api/video/media_definitions/"

    private val clientLazy = lazy {
        defaultClient()
    }

    private val client get() = clientLazy.value

    override suspend fun interceptRequest(url: String, request: WebResourceRequest?): Any? {
        if (!shouldIntercept(request)) {
            return null
        }

        // Any exception, including malformed JSON or a network error, ends in null rather than
        // propagating.
        return try {
            // A null client, a non-2xx response or a null body all return null before any parsing.
            val body = client?.newCall(
                Request.Builder().addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                ).url(url).build()
            )?.execute()?.use {
                if (it.isSuccessful) {
                    it.body?.string()
                } else {
                    null
                }
            } ?: return null

            val jsonArray = JSONArray(body)
            // isNull is also true for index 0 of an empty array, so an empty list of definitions
            // returns here.
            if (jsonArray.isNull(0)) {
                return null
            }

            val mp4StreamList = mutableListOf<Video>()
            val hlsStreamList = mutableListOf<Video>()

            for (i in 0 until jsonArray.length()) {
                val mediaDefinition = jsonArray.getJSONObject(i)

                // A definition missing a required field is skipped on its own, and the remaining
                // entries are still read.
                try {
                    val quality = mediaDefinition.getString("quality")
                    // Qualities containing a bracket are left out.
                    if (quality.contains("[")) {
                        continue
                    }

                    val videoUrl = mediaDefinition.getString("videoUrl")
                    val videoFormat = mediaDefinition.getString("format")

                    if (videoFormat == "mp4") {
                        // An mp4 entry without videoSize throws here and is skipped. The size is
                        // posted to the stream's status.
                        val videoSize = mediaDefinition.getLong("videoSize")
                        val videoStream = Video(
                            "video/mp4",
                            quality,
                            videoUrl
                        )
                        videoStream.status.postValue(videoSize)
                        mp4StreamList.add(videoStream)
                    }

                    if (videoFormat == "hls") {
                        hlsStreamList.add(
                            Video(
                                "video/m3u8",
                                quality,
                                videoUrl
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Ignore
                }
            }

            // Both lists sort by height, tallest first. After addAll, every mp4 stream comes
            // before every hls stream.
            if (mp4StreamList.size > 1) {
                mp4StreamList.sortWith(Mp4SizeComparator())
            }
            if (hlsStreamList.size > 1) {
                hlsStreamList.sortWith(HlsSizeComparator())
            }

            mp4StreamList.addAll(hlsStreamList)
            if (mp4StreamList.isEmpty()) {
                return null
            }

            val title = try {
                // The title is the last path segment, ignoring one trailing slash: "a/b/" splits
                // to ["a","b",""] and gives "b".
                val value = url.split("/")
                if (url.endsWith("/")) {
                    value[value.size - 2]
                } else {
                    value[value.size - 1]
                }
            } catch (e: Exception) {
                // Ignore
                "YouPornVideo"
            }

            val videoInfo = VideoResources(title, mp4StreamList)

            SniffVideoEntity(url, 1, mapOf(url to videoInfo))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * This is a substring match, so ids or query strings after either prefix still match. A null
     * request never matches.
     */
    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        val requestUrl = request?.url?.toString().orEmpty()
        return requestUrl.contains(youPornUrl) || requestUrl.contains(youPornMirrorUrl)
    }

    class Mp4SizeComparator : Comparator<Video> {

        override fun compare(o1: Video, o2: Video): Int {
            return compareValues(o2.height, o1.height)
        }
    }

    class HlsSizeComparator : Comparator<Video> {

        override fun compare(o1: Video, o2: Video): Int {
            return compareValues(o2.height, o1.height)
        }
    }

    companion object {
        private fun defaultClient(): OkHttpClient? {
            return HttpClients.getOkHttpClient()
        }
    }
}
