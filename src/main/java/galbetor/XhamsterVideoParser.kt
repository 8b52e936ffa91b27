/*
 * Extracts an HLS video listing from a page's HTML on the default dispatcher. It reads the JSON
 * embedded in the element with id initials-script, takes the title and poster when present, and
 * requires the HLS source URL. M3u8Parser2 expands that URL into variants, and each variant
 * becomes a Video. The videos are then sorted by qualityNumber in descending order. Any missing
 * requirement or thrown exception yields null instead of a result.
 */
package galbetor

import org.jsoup.Jsoup

import kotlinx.coroutines.withContext
import org.json.JSONObject

class XhamsterVideoParser : DefaultWebRequestHandler() {
    private val logTag = "XhamterParseStrategy"

    override suspend fun parseVideo(sourceUrl: String, html: String?): SniffVideoEntity2? =
        withContext(DispatcherHolder.defaultDispatcher) {
            AppLogger2.logDebug(logTag, "parseVideo:$sourceUrl")

            if (html.isNullOrEmpty()) return@withContext null

            val doc = Jsoup.parse(html)
            val scriptInitial = doc.getElementById("initials-script") ?: return@withContext null
            val scriptContent = scriptInitial.data()
            // The length floor keeps substring(16, length − 1) valid; for example, at length 20 it
            // yields the three characters at indices 16 to 18.
            if (scriptContent.length < 20) return@withContext null

            try {
                val jsonString = scriptContent.substring(16, scriptContent.length - 1)
                AppLogger2.logDebug(logTag, jsonString)

                val jsonObj = JSONObject(jsonString)

                // Title and poster are optional: any lookup failure falls back to an empty string
                // rather than aborting the parse.
                val title = try {
                    jsonObj.getJSONObject("videoEntity").getString("title")
                } catch (_: Exception) {
                    ""
                }

                val poster = try {
                    jsonObj.getJSONObject("xplayerPluginSettings").getJSONObject("poster")
                        .getString("url")
                } catch (_: Exception) {
                    ""
                }

                try {
                    TimeUtils.formatDuration(jsonObj.getJSONObject("videoEntity").getLong("duration") * 1000)
                } catch (_: Exception) {
                }

                // The HLS URL is mandatory; a missing key throws JSONException, which the outer
                // catch turns into null.
                val m3u8Url = jsonObj.getJSONObject("xplayerSettings")
                    .getJSONObject("sources")
                    .getJSONObject("hls")
                    .getString("url")

                if (m3u8Url == null) return@withContext null

                val videoInfoList = mutableListOf<Video>()
                // A null parse result adds no videos, and the resulting empty list returns null
                // below.
                M3u8Parser2().parse(m3u8Url)?.let { m3u8Info ->
                    m3u8Info.m3u8Plays.sortedWith(BandwidthComparator())
                    m3u8Info.m3u8Plays.forEach { sp ->
                        val quality = sp.label
                        val url = sp.url
                        videoInfoList.add(
                            Video("video/m3u8", quality, url)
                        )
                    }
                }

                if (videoInfoList.isEmpty()) return@withContext null
                if (videoInfoList.size > 1) {
                    videoInfoList.sortWith(QualityComparator())
                }

                // autoMaxId is true only when no poster URL was found.
                val videoResources = VideoResources2(
                    title = title,
                    videoList = videoInfoList,
                    autoMaxId = poster.isEmpty(),
                    posterUrl = poster
                )

                // The result maps the source URL to its resources and reports message 1.
                SniffVideoEntity2(
                    parsedVideoUrl = sourceUrl,
                    message = 1,
                    links = mapOf(sourceUrl to videoResources)
                )

            } catch (_: Exception) {
                null
            }
        }
}
