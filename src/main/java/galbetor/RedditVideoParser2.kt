/*
 * Pulls playable media out of a Reddit page's HTML by reading its first shreddit-player element.
 * interceptUrl skips the bare homepage and empty pages, then uses findPlayerInfo to choose one of
 * two paths. A GIF source becomes a single mp4 entry, while any other source leads to fetching the
 * DASH manifest next to it and listing its audio and video representations. The result is a
 * VideoResources keyed by the given url inside a SniffVideoEntity, titled from the page's title
 * tag with a fixed fallback.
 */
package galbetor

import java.util.Comparator
import org.jsoup.nodes.Document

class RedditVideoParser2 : VideoParseStrategy() {
    /**
     * Returns the text of the first title element, or null when the page has none.
     */
    private fun findTitle(document: Document): String? {
        val titles = document.getElementsByTag("title")
        if (!titles.isNullOrEmpty()) {
            return titles[0].text()
        }
        return null
    }

    /**
     * Returns (poster, src, isGif) for the first shreddit-player element, or null when there is
     * none. A missing src gives an empty url, which ends in a null result.
     */
    private fun findPlayerInfo(document: Document): Triple<String?, String, Boolean>? {
        val players = document.getElementsByTag("shreddit-player")

        if (players.isEmpty()) {
            return null
        }

        val thumbnailUrl = players[0].attr("poster")
        val videoUrl = players[0].attr("src")
        // The format is the part after the last dot once the query is cut off. For example,
        // clip.gif?x=1 gives gif and clip.mp4 gives mp4. A src with no dot yields the whole
        // string, which is never gif.
        val videoFormat = videoUrl
            .substringBefore("?")
            .split(".")
            .lastOrNull()
        val isGif = videoFormat == "gif"

        return Triple(thumbnailUrl, videoUrl, isGif)
    }

    /**
     * Returns null for the homepage url once its query is dropped, for null or empty html, and for
     * a page without a player. If parseHtml returns null, the !! throws and the catch below also
     * ends in null.
     */
    override suspend fun interceptUrl(url: String, html: String?): Any? {
        try {
            // The stripped url is used only for the homepage check. The returned entity and map
            // keep the url as given, query included.
            val purifyUrl: String = url.substringBefore("?")
            if (purifyUrl == "https://www.reddit.com/") return null
            html?.let {
                if (html.isEmpty()) return null
                AppLogger.debugFull(this, "parse reddit Video: $url")
                val document: Document = JsoupHelper.parseHtml(html)!!
                val playerInfo = findPlayerInfo(document)
                val thumbnailUrl: String
                if (playerInfo != null && playerInfo.third) {
                    val videoUrl = playerInfo.second
                    if (videoUrl.isEmpty()) return null
                    val title = findTitle(document) ?: "RedditGIF"
                    thumbnailUrl = playerInfo.first.orEmpty()
                    val videoList = listOf(Video("video/mp4", "auto", videoUrl))
                    // The third argument is true exactly when the player has no poster, because
                    // Jsoup reads a missing attribute as an empty string.
                    val sniffVideoResources = VideoResources(
                        title,
                        videoList,
                        thumbnailUrl.isEmpty(),
                        thumbnailUrl
                    )
                    val videoMap = mutableMapOf(url to sniffVideoResources)
                    return SniffVideoEntity(url, 1, videoMap)
                } else if (playerInfo != null) {
                    // The DASH manifest sits next to the video file
                    val mpdUrl = playerInfo.second.substringBeforeLast("/") + "/DASHPlaylist.mpd"
                    thumbnailUrl = playerInfo.first.orEmpty()
                    val manifest = MpdParser().fetchManifest(mpdUrl)
                        ?: return null
                    val videoList = ArrayList<Video>()
                    // Audio sets add one entry per representation labelled audio. Video sets add
                    // one per representation labelled with its height, such as 720p. Sets with any
                    // other contentType are skipped. Each url joins the manifest's directory with
                    // the representation's baseUrl.
                    for (adaptationSet in manifest.adaptationSets) {
                        if (adaptationSet.contentType == "audio") {
                            for (representation in adaptationSet.representations) {
                                videoList.add(
                                    Video(
                                        adaptationSet.mimeType,
                                        "audio",
                                        "${
                                            mpdUrl.substringBeforeLast("/")
                                        }/${representation.baseUrl}"
                                    )
                                )
                            }
                            continue
                        }
                        if (adaptationSet.contentType == "video") {
                            for (representation in adaptationSet.representations) {
                                videoList.add(
                                    Video(
                                        adaptationSet.mimeType,
                                        "${representation.height}p",
                                        "${
                                            mpdUrl.substringBeforeLast("/")
                                        }/${representation.baseUrl}"
                                    )
                                )
                            }
                        }
                    }

                    if (videoList.isEmpty()) {
                        return null
                    }

                    // QualityComparator puts larger heights first, and a single entry is left
                    // unsorted.
                    if (videoList.size > 1) {
                        CollectionUtils.sortWith(
                            videoList,
                            QualityComparator()
                        )
                    }

                    val sniffVideoResources = VideoResources(
                        findTitle(document) ?: "DASHPlay",
                        videoList,
                        thumbnailUrl.isEmpty(),
                        thumbnailUrl
                    )
                    val videoMap = mutableMapOf(url to sniffVideoResources)
                    return SniffVideoEntity(url, 1, videoMap)
                }
            }

        } catch (e: Exception) {
            // Any exception in the block, such as one thrown while fetching the manifest, is
            // printed and leads to the final null.
            e.printStackTrace()
        }

        return null
    }

    /**
     * Sorts in descending height order because it compares b to a, using the height property's own
     * compareTo.
     */
    class QualityComparator : Comparator<Video> {
        override fun compare(a: Video, b: Video): Int {
            return b.height.compareTo(a.height)
        }
    }
}
