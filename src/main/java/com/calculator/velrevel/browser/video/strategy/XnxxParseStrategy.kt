/*
 * Extracts playable video links from a page's HTML player script and packages them as a sniffed
 * video entity. loadVideoInfo parses the page on the default dispatcher, finds the element with id
 * "video-player-bg", and returns from the first script inside it that mentions "HTML5Player". The
 * regex helper pulls the thumbnail, title and stream URLs from that script's setter calls. An HLS
 * URL is expanded through M3u8Parser into one entry per variant; otherwise the high and low MP4
 * URLs are used.
 */
package com.calculator.velrevel.browser.video.strategy

import galbetor.BaseVideoDataSource
import galbetor.DebugLogger
import galbetor.M3u8Parser
import com.calculator.velrevel.browser.video.SniffVideoEntity
import com.calculator.velrevel.browser.video.Video
import com.calculator.velrevel.browser.video.VideoResources
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class XnxxParseStrategy : BaseVideoDataSource() {

    private val tag = "XnxxParseStrategy"

    /**
     * Each pattern captures the single-quoted argument of one player setter call; without DOTALL,
     * "." stops at line ends, so a match stays within one script line.
     */
    private val hlsPattern = Pattern.compile(".*html5player.setVideoHLS\\('(\\S+)'\\);.*")
    private val highPattern = Pattern.compile(".*html5player.setVideoUrlHigh\\('(\\S+)'\\);.*")
    private val lowPattern = Pattern.compile(".*html5player.setVideoUrlLow\\('(\\S+)'\\);.*")
    private val thumbPattern = Pattern.compile(".*html5player.setThumbUrl\\('(\\S+)'\\);.*")
    private val titlePattern = Pattern.compile(".*html5player.setVideoTitle\\('(.+)'\\);.*")

    private fun extractGroup(html: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(html)
        // Returns null when the setter call is absent, so callers choose their own fallback.
        return if (matcher.find() && matcher.groupCount() == 1) matcher.group(1) else null
    }

    override suspend fun loadVideoInfo(sourceUrl: String, html: String?): SniffVideoEntity? {
        return withContext(Dispatchers.Default) {
            DebugLogger.d(tag, "parseVideo:$sourceUrl")
            // Null or empty HTML yields null before any parsing.
            if (html.isNullOrEmpty()) return@withContext null
            val document = Jsoup.parse(html)
            val playerElement = document.getElementById("video-player-bg") ?: return@withContext null
    
            for (element in playerElement.getElementsByTag("script")) {
                val scriptHtml = element.data()
                // The first script that passes this check ends the loop, even if no video URLs are
                // found in it.
                if (scriptHtml.isEmpty() || !scriptHtml.contains("HTML5Player")
                ) continue
                val coverUrl = extractGroup(scriptHtml, thumbPattern) ?: ""
                val title = extractGroup(scriptHtml, titlePattern) ?: ""
                val hlsUrl = extractGroup(scriptHtml, hlsPattern)
                val videos = mutableListOf<Video>()
                if (hlsUrl != null) {
                    val parser = M3u8Parser()
                    val playlist = parser.parsePlaylist(hlsUrl)
                    if (playlist != null) {
                        // Variants are ordered tallest first, so 1080 comes before 720.
                        playlist.m3u8Plays.sortWith { o1, o2 -> compareValues(o2.height, o1.height) }
                        playlist.m3u8Plays.forEach {
                            videos.add(Video("video/m3u8", it.label, it.url))
                        }
                    }
                } else {
                    // MP4 URLs are read only when no HLS URL exists.
                    val highUrl = extractGroup(scriptHtml, highPattern)
                    if (highUrl != null) videos.add(Video("video/mp4", "High", highUrl))
                    val lowUrl = extractGroup(scriptHtml, lowPattern)
                    if (lowUrl != null) videos.add(Video("video/mp4", "Low", lowUrl))
                }
                if (videos.size > 1) {
                    videos.sortWith { o1, o2 -> compareValues(o2.resolution, o1.resolution) }
                }
                DebugLogger.d(tag, "parseVideo success")
                return@withContext SniffVideoEntity(
                    sourceUrl, 1,
                    mapOf(sourceUrl to VideoResources(title, videos, coverUrl.isEmpty(), coverUrl))
                )
            }
            // Reached only when no script in the player element mentions the player.
            DebugLogger.d(tag, "parseVideo error")
            null
        }
    }

}
