/*
 * Pulls playable video links out of a Reddit page's HTML on Dispatchers.Default. interceptUrl
 * parses the page with jsoup and tries player markup in a fixed order: shreddit-player, the HTML5
 * stream video's DASH source, r-shreddit-player, then r-shreddit-gif-player. A shreddit-player
 * whose source has a gif extension, or a match on the gif player, gives one mp4 entry. Otherwise
 * the chosen source's base path leads to a DASH playlist, and its audio and video representations
 * become the entries. Each result is keyed by the full page url and titled from the page or a
 * fallback.
 */
package galbetor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class RedditVideoParser : VideoParseStrategy() {

    // Drops everything from the last "/" on
    private fun stripQuery(url: String): String {
        val indexOf = url.lastIndexOf("/")
        // For "a/b/c" this gives "a/b"; a string with no slash comes back whole.
        return url.substring(0, if (indexOf == -1) url.length else indexOf)
    }

    private fun gifPair(document: Document): Pair<String?, String?>? {
        val elements: Elements = document.getElementsByTag("r-shreddit-gif-player")
        if (elements.isEmpty()) return null
        // Only the first match counts; jsoup's attr gives an empty string for a missing attribute,
        // which is why callers test for emptiness.
        return Pair(elements[0].attr("poster"), elements[0].attr("src"))
    }

    private fun playerPair(document: Document): Pair<String?, String?>? {
        val elements: Elements = document.getElementsByTag("r-shreddit-player")
        if (elements.isEmpty()) return null
        return Pair(elements[0].attr("poster"), elements[0].attr("src"))
    }

    private fun shredditTriple(document: Document): Triple<String?, String?, Boolean?>? {
        val elements: Elements = document.getElementsByTag("shreddit-player")
        if (elements.isEmpty()) return null
        val poster = elements[0].attr("poster")
        val src = elements[0].attr("src")
        // The extension is checked with any query removed, so "x/clip.gif?s=1" becomes
        // "x/clip.gif", and then "gif" gives true.
        val withoutQuery = src!!.split("?").firstOrNull()
        val lastOrNull = if (withoutQuery != null) withoutQuery.split(".").lastOrNull() else null
        return Triple(poster, src, lastOrNull == "gif")
    }

    private fun dashPair(document: Document): Pair<String?, String?>? {
        val elements: Elements = document.select("video[class=HTML5StreamPlayer__video__regular]")
        if (elements.isEmpty()) return null
        val poster = elements[0].attr("poster")
        // Only the first matching video is examined, and its first child typed as DASH supplies
        // the source; a video without one gives null.
        for (next in elements[0].children()) {
            if (next.attr("type") == "application/dash+xml") {
                return Pair(poster, next.attr("src"))
            }
        }
        return null
    }

    private fun extractTitle(doc: Document): String? {
        val title = doc.getElementsByTag("title")
        if (title.isNullOrEmpty()) return null
        return title[0].text()
    }

    override suspend fun interceptUrl(url: String, html: String?): SniffVideoEntity2? {
        return withContext(Dispatchers.Default) {
            // The query is cut only for the home-page check; the full url stays the entity key.
            val indexOf = url.indexOf("?")
            val stripped = url.substring(0, if (indexOf == -1) url.length else indexOf)
            // The bare home page, a null page or an empty page yields no result.
            if (stripped != "https://www.reddit.com/" && html != null && html.isNotEmpty()) {
                AppLog.debugFull(this@RedditVideoParser, "parse reddit Video: $url")
                val parseHtml: Document = JsoupHelper.parseHtml(html)!!
                val shredditTriple = shredditTriple(parseHtml)
                var poster = ""
                // A GIF shreddit-player returns right away with its src as a single mp4 entry, so
                // the DASH path is never tried.
                if (shredditTriple != null && shredditTriple.third == true) {
                    val second = shredditTriple.second
                    if (second == null || second.isEmpty()) return@withContext null
                    var title = extractTitle(parseHtml)
                    if (title == null) title = "RedditGIF"
                    val triplePoster = shredditTriple.first
                    if (triplePoster != null) poster = triplePoster
                    val arrayList = listOf(Video("video/mp4", "auto", second))
                    val isEmpty = poster.isEmpty()
                    // The boolean passed along is true when no poster was found.
                    return@withContext SniffVideoEntity2(
                        url,
                        1,
                        mapOf(url to VideoResources2(title, arrayList, isEmpty, poster))
                    )
                }
                // Each later lookup runs only while the src found so far is null or empty, and it
                // replaces pair even when it finds nothing.
                var pair = if (shredditTriple != null) Pair(shredditTriple.first, shredditTriple.second) else null
                val second = pair?.second
                if (second == null || second.isEmpty()) {
                    pair = dashPair(parseHtml)
                }
                val second2 = pair?.second
                if (second2 == null || second2.isEmpty()) {
                    pair = playerPair(parseHtml)
                }
                val second3 = pair?.second
                val gifTitle = "RedditGIF"
                // The gif player is the last resort when none of the three sources gave a src, and
                // failing it nothing is returned.
                if (second3 == null || second3.isEmpty()) {
                    val gifPair = gifPair(parseHtml)
                    val second4: String? = gifPair?.second
                    if (second4 == null || second4.isEmpty()) return@withContext null
                    var title = extractTitle(parseHtml)
                    if (title == null) title = gifTitle
                    val gifPoster = gifPair?.first
                    if (gifPoster != null) poster = gifPoster
                    val arrayList = listOf(Video("video/mp4", "auto", second4))
                    val isEmpty = poster.isEmpty()
                    return@withContext SniffVideoEntity2(
                        url,
                        1,
                        mapOf(url to VideoResources2(title, arrayList, isEmpty, poster))
                    )
                }
                // pair is non-null here because second3 was found non-empty.
                val dashPoster = pair!!.first
                if (dashPoster != null) poster = dashPoster
                val split = stripQuery(pair.second!!)
                // The playlist is expected at the stripped base plus "/DASHPlaylist.mpd", and a
                // null parse ends with no result.
                val mpd: MpdList = MpdParser2().parse("$split/DASHPlaylist.mpd") ?: return@withContext null
                val arrayList2 = ArrayList<Video>()
                // Audio representations are labelled "audio" and video ones "<height>p", with
                // content types other than these skipped. Each link is the base path joined with
                // the representation's baseUrl.
                for (next in mpd.adaptationSets) {
                    val contentType = next.contentType
                    if (contentType == "audio") {
                        for (next2 in next.representations) {
                            arrayList2.add(Video(next.mimeType, "audio", "$split/${next2.baseUrl}"))
                        }
                    } else if (contentType == "video") {
                        for (next3 in next.representations) {
                            arrayList2.add(Video(next.mimeType, "${next3.height}p", "$split/${next3.baseUrl}"))
                        }
                    }
                }
                if (arrayList2.isEmpty()) return@withContext null
                // Entries are ordered by qualityNumber, largest first.
                if (arrayList2.size > 1) arrayList2.sortWith(Comparator { o1, o2 -> compareValues(o2.qualityNumber, o1.qualityNumber) })
                var title = extractTitle(parseHtml)
                // Unlike the GIF branches, the fallback title here is "DASHPlay".
                if (title == null) title = "DASHPlay"
                val isEmpty2 = poster.isEmpty()
                return@withContext SniffVideoEntity2(
                    url,
                    1,
                    mapOf(url to VideoResources2(title, arrayList2, isEmpty2, poster))
                )
            }
            return@withContext null
        }
    }
}
