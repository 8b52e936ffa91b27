/*
 * Extracts playable video links from an HTML page on a background dispatcher. It looks up the
 * "video-player-bg" node in the parsed page, then takes the "script" items under that node and
 * reads each one's string through o0ooOoO. From the first string that contains "HTML5Player",
 * regexes pull the thumbnail, the title and the stream URLs out of html5player setter calls. An
 * HLS URL is expanded through M3u8Parser2 into m3u8 entries; without one, the high and low MP4
 * URLs are used. The result is keyed by the page URL, and null means nothing usable was found.
 */
package galbetor

import java.util.ArrayList
import java.util.Comparator
import java.util.regex.Pattern
import kotlinx.coroutines.withContext

class XnxxParseStrategy2 : DefaultWebRequestHandler() {

    private val logTag: String = "XnxxParseStrategy"
    private val hlsPattern: Pattern =
        Pattern.compile(".*html5player.setVideoHLS\\('(\\S+)'\\);.*") // HLS播放器解析,优先使用HLS高清视频
    private val highPattern: Pattern =
        Pattern.compile(".*html5player.setVideoUrlHigh\\('(\\S+)'\\);.*") //优质视频URL
    private val lowPattern: Pattern =
        Pattern.compile(".*html5player.setVideoUrlLow\\('(\\S+)'\\);.*") //低质视频URL
    private val thumbPattern: Pattern =
        Pattern.compile(".*html5player.setThumbUrl\\('(\\S+)'\\);.*") //视频封面图
    private val titlePattern: Pattern =
        Pattern.compile(".*html5player.setVideoTitle\\('(.+)'\\);.*") //视频标题

    private fun findFirstGroup(text: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(text)
        return if (matcher.find() && matcher.groupCount() == 1) {
            matcher.group(1)
        } else {
            null
        }
    }

    override suspend fun parseVideo(url: String, html: String?): SniffVideoEntity2? {
        return withContext(DispatcherHolder.DEFAULT) {
            AppLogger2.d(logTag, "parseVideo:" + url)
            // Null or empty HTML returns null before any parsing is done.
            if ((html == null) || html.isEmpty()) {
                return@withContext null
            }
            val videoNode = JsoupHelper.parseHtml(html).o0O0O00("video-player-bg")
                ?: return@withContext null
            val scripts = videoNode.o0000o0("script")
            for (scriptElement in scripts) {
                val script = scriptElement.o0ooOoO()
                // Only scripts that mention "HTML5Player" are scanned. The regexes match the
                // lowercase "html5player." calls inside them.
                if (script.isEmpty() || !script.contains("HTML5Player")) {
                    continue
                }
                // A missing thumbnail or title becomes "" rather than null.
                val thumbnail = findFirstGroup(script, thumbPattern) ?: ""
                val title = findFirstGroup(script, titlePattern) ?: ""
                val hlsUrl = findFirstGroup(script, hlsPattern)
                val videoUrlsSet = ArrayList<Video>()
                // The MP4 URLs are read only when no HLS URL exists. If the HLS parse returns
                // null, the list stays empty, but a result is still returned.
                if (hlsUrl != null) {
                    val m3U8List: M3U8List? =
                        M3u8Parser2().parse(hlsUrl)
                    if (m3U8List != null) {
                        m3U8List.m3u8Plays.sortedWith(HlsBandwidthComparator())
                        for (item in m3U8List.m3u8Plays) {
                            videoUrlsSet.add(Video("video/m3u8", item.label, item.url))
                        }
                    }
                } else {
                    val highUrl = findFirstGroup(script, highPattern)
                    if (highUrl != null) {
                        videoUrlsSet.add(Video("video/mp4", "High", highUrl))
                    }
                    val lowUrl = findFirstGroup(script, lowPattern)
                    if (lowUrl != null) {
                        videoUrlsSet.add(Video("video/mp4", "Low", lowUrl))
                    }
                }
                if (videoUrlsSet.size > 1) {
                    // VideoQualityComparator puts the higher qualityNumber first.
                    videoUrlsSet.sortWith(VideoQualityComparator())
                }
                AppLogger2.d(logTag, "parseVideo success")
                // The first qualifying script ends the loop. An empty thumbnail is reported as a
                // flag alongside the thumbnail string.
                return@withContext SniffVideoEntity2(
                    url,
                    1,
                    mapOf(url to VideoResources2(title, videoUrlsSet, thumbnail.isEmpty(), thumbnail))
                )
            }
            AppLogger2.d(logTag, "parseVideo error")
            return@withContext null
        }
    }

    /**
     * Orders by width in descending order, so a width of 1280 comes before 640.
     */
    internal class HlsBandwidthComparator : Comparator<M3u8Resolution> {
        override fun compare(o1: M3u8Resolution, o2: M3u8Resolution): Int {
            return compareValues(o2.width, o1.width)
        }
    }

    internal class VideoQualityComparator : Comparator<Video> {
        override fun compare(o1: Video, o2: Video): Int {
            return compareValues(o2.qualityNumber, o1.qualityNumber)
        }
    }
}
