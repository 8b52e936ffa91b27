/*
 * Turns a video page's HTML into a list of playable streams. It reads JSON from the element with
 * id initials-script, takes the title, poster and duration, and finds the master m3u8 playlist
 * URL. It then downloads that playlist with a lazily created OkHttp client and builds one Video
 * per variant listed in it. The variants are sorted by height, highest first, and wrapped in a
 * SniffVideoEntity keyed by the page url. Any parse or network failure gives null rather than an
 * exception.
 */
package galbetor

import org.jsoup.Jsoup

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.util.regex.Pattern

internal class XhamterParseStrategy : VideoParseStrategy() {

    private val tag: String = "XhamterParseStrategy"

    /**
     * Built on first access, so HttpClients is asked for a client only when a playlist is actually
     * fetched.
     */
    private val getClient: OkHttpClient by kotlin.lazy { this.createClient() }

    private fun createClient(): OkHttpClient {
        return HttpClients.getOkHttpClient()
    }

    private val resolutionPattern =
        Pattern.compile("RESOLUTION=(\\d+)x(\\d+)")


    /**
     * Returns the second number of RESOLUTION=WxH on a stream-info line, so
     * "#EXT-X-STREAM-INF:RESOLUTION=1280x720" gives "720". Any other line, or one with no
     * resolution, gives null.
     */
    private fun findHeight(line: String, pattern: Pattern): String? {
        if (!line.contains("#EXT-X-STREAM-INF")) {
            return null
        }

        val matcher = pattern.matcher(line)
        if (!matcher.find()) {
            return null
        }
        if (matcher.groupCount() != 2) {
            return null
        }
        return matcher.group(2)
    }

    override suspend fun interceptUrl(url: String, html: String?): SniffVideoEntity? {
        AppLog.debugFull(tag, "parseVideo:$url")
        if (html == null || html.isEmpty()) {
            return null
        }

        val document = Jsoup.parse(html)

        val initialsScript = document.getElementById("initials-script")
        if (initialsScript == null) {
            return null
        }

        val data: String = initialsScript.data()
        // The cut below drops the first 16 characters and the last one, so it needs at least 17
        // characters. At length 20, only 3 remain.
        if (data.length < 20) {
            return null
        }
        try {
            // Cut the JSON object out of the script text
            val jsonText: String = data.substring(16, data.length - 1)
            AppLog.debugFull(tag, jsonText)
            val root = JSONObject(jsonText)

            // Title and poster stay empty strings when their keys are missing, so the non-null
            // assertions further down hold.
            var title: String? = ""
            try {
                val videoEntity = root.getJSONObject("videoEntity")
                title = videoEntity.getString("title")
            } catch (_: Exception) {
            }

            var thumb: String? = ""
            try {
                val xplayerPluginSettings: JSONObject =
                    root.getJSONObject("xplayerPluginSettings")
                val poster: JSONObject = xplayerPluginSettings.getJSONObject("poster")
                thumb = poster.getString("url")
            } catch (_: Exception) {
            }

            var duration: Long? = null
            try {
                // Seconds become milliseconds, so 125 gives 125000. A missing value leaves null.
                duration = root.getJSONObject("videoEntity").getLong("duration") * 1000
            } catch (_: Exception) {
            }

            // Unlike the fields above, missing player settings or sources throw to the outer catch
            // and end with null.
            val playerSettings = root.getJSONObject("xplayerSettings")
            val sources = playerSettings.getJSONObject("sources")

            var m3u8Playlist = ""
            // The last h264 entry with quality auto wins, because the loop does not break. Only an
            // exception, not a missing auto entry, falls back to the hls source.
            try {
                val standard = sources.getJSONObject("standard")
                val h264Streams = standard.getJSONArray("h264")
                for (i in 0 until h264Streams.length()) {
                    val streamJson = h264Streams.getJSONObject(i)
                    val streamQuality = streamJson.getString("quality")
                    if ("auto" == streamQuality) {
                        m3u8Playlist = streamJson.getString("url")
                    }
                }
            } catch (_: Exception) {
                val hls: JSONObject = sources.getJSONObject("hls")
                val h264: JSONObject = hls.getJSONObject("h264")
                val url = h264.getString("url")
                if (url == null) {
                    return null
                }
                m3u8Playlist = url
            }


            if (m3u8Playlist.isEmpty()) {
                return null
            }

            val request = Request.Builder()
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
                .url(m3u8Playlist)
                .build()

            val call = getClient.newCall(request)
            // A null response ends with null. The use block below closes the response whether or
            // not it succeeded.
            val response: Response = FirebasePerfOkHttpClient.execute(call) ?: return null

            val playlist: String = response.use {
                if (it.isSuccessful) {
                    it.body?.string()
                } else {
                    null
                }
            } ?: return null

            val lines: List<String> =
                playlist.split("\n")
            var extHeight: String? = null
            val streams: MutableList<Video> =
                ArrayList<Video>()
            // The line after an #EXT-X-STREAM-INF line holds that stream's URL
            for (line in lines) {
                // The stored height is used by the very next line, whatever it holds, and then
                // cleared. So one info line yields one stream, and height 720 gives quality 720p.
                if (extHeight != null) {
                    val quality: String = "$extHeight" + "p"
                    extHeight = null

                    // If resolve returns null, the assertion throws, and the outer catch turns
                    // that into a null result.
                    val videoUrl: String = UrlUtils.resolve(m3u8Playlist, line)!!
                    val stream = Video(
                        mime = "video/m3u8",
                        quality = quality,
                        url = videoUrl
                    )

                    stream.progress.postValue(duration)
                    streams.add(stream)
                } else {
                    extHeight = findHeight(line, resolutionPattern)
                }
            }
            if (streams.isEmpty()) {
                return null
            }
            if (streams.size > 1) {
                streams.sortWith(QualityComparator())
            }

            val videoResources = VideoResources(
                title!!,
                streams,
                thumb!!.isEmpty(),
                thumb
            )

            return SniffVideoEntity(
                url,
                1,
                mutableMapOf(url to videoResources)
            )
        } catch (_: Exception) {
        }

        // Reached only after an exception, since every other path returns earlier.
        return null
    }


    // Orders streams from the highest height to the lowest
    private class QualityComparator : Comparator<Video> {
        override fun compare(quality1: Video, quality2: Video): Int {

            // Swapping the arguments gives descending height, so the tallest stream comes first.
            return compareValues(quality2.height, quality1.height)
        }
    }
}
