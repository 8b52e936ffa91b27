/*
 * Extracts HLS video variants from a page's HTML. It reads the JSON embedded in the element with
 * id initials-script, takes the title, poster URL and duration, and finds a master m3u8 URL. It
 * then downloads that playlist with OkHttp and builds one Video per stream variant, labelled by
 * its height. interceptUrl only delegates to parseVideo. A missing title, poster or duration is
 * tolerated, while missing HTML, script, sources or playlist URL, a failed download, or a playlist
 * with no variants yields null.
 */
package galbetor

import org.jsoup.Jsoup

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.regex.Pattern

class XhamsterParseStrategy : VideoParseStrategy() {

    private val TAG = "XhamterParseStrategy"

    private val resolutionPattern = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)")

    private val client: OkHttpClient by lazy { HttpClients.getOkHttpClient() }

    /**
     * Returns the second RESOLUTION number, the height, for #EXT-X-STREAM-INF lines only:
     * "RESOLUTION=1280x720" gives "720", and any other line gives null.
     */
    private fun extractHeight(line: String, pattern: Pattern): String? {
        if (!line.contains("#EXT-X-STREAM-INF")) return null
        return pattern.matcher(line).let { matcher ->
            if (matcher.find() && matcher.groupCount() == 2) {
                matcher.group(2)
            } else null
        }
    }

    override suspend fun interceptUrl(url: String, html: String?): Any? = parseVideo(url, html)

    suspend fun parseVideo(url: String, html: String?): SniffVideoEntity? {
        AppLog.logTrace(TAG, "parseVideo:$url")
        if (html.isNullOrEmpty()) return null
        val doc = Jsoup.parse(html)
        val scriptElement = doc.getElementById("initials-script") ?: return null
        val scriptText = scriptElement.data()
        // This keeps substring(16, length - 1) below in range, which needs at least 17 characters.
        if (scriptText.length < 20) return null
        lateinit var xplayerPluginSettings: JSONObject
        var title = ""
        try {
            // cut the fixed leading part and the trailing character around the JSON
            val json = scriptText.substring(16, scriptText.length - 1)
            AppLog.logTrace(TAG, json)
            val jsonObject = JSONObject(json)
            xplayerPluginSettings = jsonObject
            try {
                title = xplayerPluginSettings.getJSONObject("videoEntity").getString("title")
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            return null
        }
        var m3u8 = ""
        var thumb = ""

        try {
            val sources = xplayerPluginSettings.getJSONObject("xplayerPluginSettings")
            val poster = sources.getJSONObject("poster")
            thumb =  poster.getString("url")
        } catch (e1: Exception) {
        }

        var size: Long? = null
        lateinit var sources: JSONObject
        try {
            // A duration of 95 becomes 95000; size stays null when videoEntity or duration is
            // absent.
            size = xplayerPluginSettings.getJSONObject("videoEntity").getLong("duration") * 1000
        } catch (e1: Exception) {
        }
        try {
            val jSONObject = xplayerPluginSettings.getJSONObject("xplayerSettings")
            sources = jSONObject.getJSONObject("sources")

        } catch (e: Exception) {
            return null
        }
        // The standard h264 list is scanned for entries whose quality is "auto", and the last
        // match wins. Only an exception while reading that list falls back to hls.h264.url. If the
        // list exists but has no "auto" entry, m3u8 stays empty and the check below returns null.
        try {
            val jSONObject2 = sources.getJSONObject("standard")
            val getJSONArray = jSONObject2.getJSONArray("h264")
            getJSONArray.let {
                val length = it.length()
                for (i in 0..<length) {
                    val jSONObect = it.getJSONObject(i)
                    if (jSONObect.getString("quality") == "auto") {
                        m3u8 = jSONObect.getString("url")
                    }
                }
            }
        } catch (e: Exception) {
            try {
                val jSONObect2 = sources.getJSONObject("hls").getJSONObject("h264")
                m3u8 = jSONObect2.getString("url") ?: return null
            } catch (e2: Exception) {
                return null
            }
        }
        val m3u8Url = m3u8
        if (m3u8Url.isEmpty()) {
            return null
        }

        var allHeightLines: String? = null

        // The playlist text stays null on a non-2xx reply, and the next block then returns null;
        // network exceptions return null here directly.
        try {
            val request = Request.Builder()
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                .url(m3u8Url).build()


            val response = client.newCall(request).execute()
            response.use {
                if (it.isSuccessful) {
                    allHeightLines = it.body?.string()
                }
            }
        }catch (e:Exception) {
            return null
        }
        try {
            if (allHeightLines == null) return null
            val videoLinks = ArrayList<Video>()
            var height: String? = null
            // a stream-info line gives the height, the line after it is that stream's playlist
            allHeightLines.split("\n").forEach { line ->
                if (height != null) {
                    val videoInfo = Video("video/m3u8",
                        "${height}p", M3u8Utils.resolveUrl(m3u8Url, line))
                    // Every variant gets the same duration-derived size, which may be null.
                    videoInfo.status.postValue(size)
                    videoLinks.add(videoInfo)
                    height = null
                    return@forEach
                }
                height = extractHeight(line, resolutionPattern)
            }

            if (videoLinks.isEmpty()) return null

            if(videoLinks.size > 1) {
                videoLinks.sortWith(compareByDescending { it.height })
            }
            // The third VideoResources argument is true when no poster URL was found.
            return SniffVideoEntity(url, 1, mutableMapOf(url to VideoResources(title, videoLinks, thumb.isEmpty(), thumb)))
        }catch (e:Exception) {

        }
        // Reached when reading the playlist lines throws.
        return null
    }

}
