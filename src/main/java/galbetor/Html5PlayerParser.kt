package galbetor

import java.util.regex.Pattern

class Html5PlayerParser : VideoParseStrategy() {
    private val tag = "XnxxParseStrategy"

    /**
     * Yields the first match's single group; null when nothing matches or the pattern has any
     * other group count.
     */
    private fun findGroup(input: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(input)
        if (matcher.find() && matcher.groupCount() == 1) {
            return matcher.group(1)
        }
        return null
    }

    /**
     * Without DOTALL, the dots skip line breaks, so each setter call must sit on one line, and the
     * captured URL stops at whitespace.
     */
    private val hlsPattern = Pattern.compile(".*html5player.setVideoHLS\\('(\\S+)'\\);.*")
    private val highPattern = Pattern.compile(".*html5player.setVideoUrlHigh\\('(\\S+)'\\);.*")
    private val lowPattern = Pattern.compile(".*html5player.setVideoUrlLow\\('(\\S+)'\\);.*")
    private val thumbPattern = Pattern.compile(".*html5player.setThumbUrl\\('(\\S+)'\\);.*")
    /**
     * The greedy title group runs to the last "');" on its line, so titles may contain quotes.
     */
    private val titlePattern = Pattern.compile(".*html5player.setVideoTitle\\('(.+)'\\);.*")

    override suspend fun interceptUrl(url: String, html: String?): SniffVideoEntity? {
        VelrevelLog.debugFull(tag, "parseVideo:$url")

        if (html.isNullOrEmpty()) {
            return null
        }
        var hlsUrl: String?
        var highUrl: String?
        var lowUrl: String?
        var posterUrl: String?
        var videoTitle: String?
        var successMessage: String
        // Fast path: read only the text between player construction and initPlayer.
        val startIndex = html.indexOf("new HTML5Player")
        val endIndex = html.indexOf("html5player.initPlayer")
        // Used only when initPlayer follows construction by 101 to 9999 characters; otherwise fall
        // back to the parsed DOM.
        if (startIndex != -1 && endIndex != -1 && endIndex - startIndex > 100 && endIndex - startIndex < 10000) {
            val part = html.substring(startIndex, endIndex)
            hlsUrl = findGroup(part, hlsPattern)
            highUrl = findGroup(part, highPattern)
            lowUrl = findGroup(part, lowPattern)
            posterUrl = findGroup(part, thumbPattern)
            videoTitle = findGroup(part, titlePattern)
            successMessage = "parseVideo1 success"

        } else {
            val doc = JsoupHelper.parseHtml(html)
            // Without the player container there is nothing to read.
            val videoBgElement = doc.getElementById("video-player-bg") ?: return null
            val playerScriptElements = videoBgElement.getElementsByTag("script")
            var find = false

            var tHlsUrl: String? = null
            var tHighUrl: String? = null
            var tLowUrl: String? = null
            var tPosterUrl: String? = null
            var tVideoTitle: String? = null
            // Only the first script mentioning HTML5Player is read; later ones are ignored.
            for (scriptElement in playerScriptElements) {
                val scriptData = scriptElement.data()
                if (scriptData.isEmpty()) {
                    continue
                }
                if (scriptData.contains("HTML5Player")) {
                    find = true
                    tHlsUrl = findGroup(scriptData, hlsPattern) // may be null
                    tHighUrl = findGroup(scriptData, highPattern) // may be null
                    tLowUrl = findGroup(scriptData, lowPattern) // may be null
                    tPosterUrl = findGroup(scriptData, thumbPattern) // may be null
                    tVideoTitle = findGroup(scriptData, titlePattern) // may be null
                    break
                }
            }
            if (!find) {
                VelrevelLog.debugFull(tag, "parseVideo error")
                return null
            }
            hlsUrl = tHlsUrl
            highUrl = tHighUrl
            lowUrl = tLowUrl
            posterUrl = tPosterUrl
            videoTitle = tVideoTitle
            successMessage = "parseVideo2 success"
        }

        val videos = ArrayList<Video>().also {
            // HLS takes precedence: with an HLS URL the MP4 URLs are dropped, and a null parse
            // result leaves the list empty.
            if (hlsUrl == null) {
                if (highUrl != null) it.add(Video("video/mp4", "High", highUrl))
                if (lowUrl != null) it.add(Video("video/mp4", "Low", lowUrl))
            } else {
                HlsPlaylistParser().parse(hlsUrl)?.m3u8Plays
                    ?.sortedByDescending { m3u8Play -> m3u8Play.width }
                    ?.forEach { m3u8Play ->
                        it.add(Video("video/m3u8", m3u8Play.qualityLabel, m3u8Play.url))
                    }
            }
        }

        // The stable height sort keeps the width order among equal heights.
        if (videos.size > 1) {
            videos.sortByDescending { it.height }
        }
        VelrevelLog.debugFull(tag, successMessage)

        // The third argument is true when no poster was found.
        val videoResources = VideoResources(
            videoTitle?:"",
            videos,
            posterUrl.isNullOrEmpty(),
            posterUrl?:""
        )
        return SniffVideoEntity(url, 1, mapOf(url to videoResources))
    }
}
