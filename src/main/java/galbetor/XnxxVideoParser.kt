/*
 * Pulls playable video sources out of a page's HTML. The HTML is parsed with Jsoup, and only
 * scripts inside the element with id "video-player-bg" that mention HTML5Player are examined.
 * Regexes pull out the thumbnail, title and stream URLs. An HLS URL is expanded through
 * HlsPlaylistParser2 into one source per variant; without one, the high and low MP4 URLs are used.
 * The first matching script returns the result, even if it yields no sources.
 */
package galbetor

import org.jsoup.Jsoup

import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XnxxVideoParser : VideoParseStrategy() {

    private val parserName = "XnxxParseStrategy"

    /**
     * The URL groups use \S+, so a URL with whitespace does not match; the title uses .+, which
     * runs to the last "');" on that line.
     */
    private val hlsPattern =
        Pattern.compile(".*html5player.setVideoHLS\\('(\\S+)'\\);.*")
    private val highPattern =
        Pattern.compile(".*html5player.setVideoUrlHigh\\('(\\S+)'\\);.*")
    private val lowPattern =
        Pattern.compile(".*html5player.setVideoUrlLow\\('(\\S+)'\\);.*")
    private val thumbPattern =
        Pattern.compile(".*html5player.setThumbUrl\\('(\\S+)'\\);.*")
    private val titlePattern =
        Pattern.compile(".*html5player.setVideoTitle\\('(.+)'\\);.*")

    private fun extractGroup(source: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(source)
        // Returns the first match in the script, or null when there is none.
        return if (matcher.find() && matcher.groupCount() == 1) {
            matcher.group(1)
        } else null
    }

    /**
     * The work runs on Dispatchers.Default, and the result is null for empty HTML or a missing
     * player element.
     */
    override suspend fun interceptUrl(url: String, html: String?): SniffVideoEntity2? = withContext(Dispatchers.Default) {
        AppLog.debug(parserName,"parseVideo:$url")

        if (html.isNullOrEmpty()) {
            return@withContext null
        }

        val doc = Jsoup.parse(html)
        val playerElement = doc.getElementById("video-player-bg") ?: return@withContext null
        for (scriptElement in playerElement.getElementsByTag("script")) {
            val script = scriptElement.data()
            if (script.isEmpty()) continue
            if (!script.contains("HTML5Player")) continue

            val thumbUrl = extractGroup(script, thumbPattern) ?: ""
            val title = extractGroup(script, titlePattern) ?: ""

            val hlsUrl: String? = extractGroup(script, hlsPattern)
            val sources = mutableListOf<Video>()
            if (hlsUrl != null) {
                //HLS 播放地址存在
                val m3u8List = HlsPlaylistParser2().parse(hlsUrl)
                if (m3u8List != null) {
                    m3u8List.m3u8Plays.sortedByDescending { it.getWidth() }
                    for (variant: M3U8Play in m3u8List.m3u8Plays) {
                        sources.add(
                            Video(
                                "video/m3u8",
                                variant.qualityLabel,
                                variant.url
                            )
                        )
                    }
                }
            } else {
                //HLS播放地址不存在
                val highUrl = extractGroup(script, highPattern)
                if (highUrl != null) {
                    sources.add(
                        Video(
                            "video/mp4",
                            "High",
                            highUrl
                        )
                    )
                }
                val lowUrl = extractGroup(script, lowPattern)
                if (lowUrl != null) {
                    sources.add(Video("video/mp4", "Low", lowUrl))
                }
            }


            // With more than one source, they are ordered by descending qualityNumber.
            if (sources.size > 1) {
                sources.sortByDescending { it.qualityNumber}
            }

            AppLog.debug(parserName, "parseVideo success")
            // The result maps the page URL to a single resource; the flag is true when no
            // thumbnail was found.
            return@withContext SniffVideoEntity2(
                url,1,
                mapOf(
                    url to VideoResources2(
                        title,
                        sources,
                        thumbUrl.isEmpty(),
                        thumbUrl
                    )
                )
            )
        }
        // Reached only when no script in the player element mentioned HTML5Player.
        AppLog.debug(parserName, "parseVideo error")
        return@withContext null
    }

}
