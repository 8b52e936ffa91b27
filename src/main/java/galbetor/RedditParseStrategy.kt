/*
 * Extracts playable media from the HTML of a Reddit post page and packages it as a
 * SniffVideoEntity2 keyed by the page URL. parseVideo tries player elements in a fixed order: a
 * shreddit-player whose source ends in .gif, then any other shreddit-player source, the HTML5
 * player's DASH source, r-shreddit-player, and finally r-shreddit-gif-player. GIF sources become a
 * single mp4 entry. Other sources are turned into a DASH manifest address, and that manifest's
 * audio and video representations become separate entries ordered by StreamComparator. Each
 * private finder reads only the first matching element, and extractTitle supplies the title.
 */
package galbetor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document

class RedditParseStrategy : DefaultWebRequestHandler() {

    override suspend fun parseVideo(url: String, ctt: String?): SniffVideoEntity2? {
        // The work runs on Dispatchers.Default, and each return@withContext null means the page
        // offers nothing usable.
        return withContext(Dispatchers.Default) {
            // Strips any query so the front page is recognised with or without parameters; with no
            // '?' the whole URL is kept.
            val ix = url.indexOf("?")
            val urlT = url.substring(0, if (ix == -1) url.length else ix)

            if (urlT == "https://www.reddit.com/")
                return@withContext null
            if (ctt.isNullOrEmpty())
                return@withContext null

            AppLog.logDebug(this@RedditParseStrategy,"parse reddit Video: $url")

            val root = JsoupHelper.parseHtml(ctt)
            var title: String
            var coverUrl: String

            val providerData = findShredditPlayerSource(root)

            // Only the gif case returns here; a shreddit-player with a non-gif source falls
            // through to the DASH path below.
            if (null != providerData && providerData.third) {

                val src = providerData.second

                if (src.isNullOrEmpty())
                    return@withContext null

                title = extractTitle(root)?:"RedditGIF"

                // Jsoup's attr gives an empty string for a missing poster, so the flag passed as
                // coverUrl.isEmpty() is then true.
                coverUrl = providerData.first ?: ""

                return@withContext SniffVideoEntity2(
                    url, 1,
                    mapOf(
                        url to
                                VideoResources2(
                                    title, listOf(
                                        Video(
                                            "video/mp4",
                                            "auto",
                                            src
                                        )
                                    ),
                                    coverUrl.isEmpty(),
                                    coverUrl
                                )
                    )
                )
            }

            // Drops the gif flag so the shreddit source can join the fallback chain; each later
            // finder runs only while the source found so far is null or empty.
            var mpdProvider = providerData?.let { it.first to it.second }

            if (mpdProvider?.second.isNullOrEmpty())
                mpdProvider = findHtml5PlayerSource(root)

            if (mpdProvider?.second.isNullOrEmpty())
                mpdProvider = findPlayerSource(root)

            if (mpdProvider?.second.isNullOrEmpty()) {

                val gifProviderData = findGifPlayerSource(root)

                // Reached only when every DASH-style finder failed; an empty src on the gif player
                // also ends in null.
                if (gifProviderData?.second.isNullOrEmpty())
                    return@withContext null

                title = extractTitle(root)?:"RedditGIF"

                coverUrl = gifProviderData?.first ?: ""

                // The !! operators rest on the isNullOrEmpty check above.
                return@withContext SniffVideoEntity2(
                    url, 1,
                    mapOf(
                        url to
                                VideoResources2(
                                    title, listOf(
                                        Video(
                                            "video/mp4",
                                            "auto",
                                            gifProviderData!!.second!!
                                        )
                                    ),
                                    coverUrl.isEmpty(),
                                    coverUrl
                                )
                    )
                )
            }

            if (null == mpdProvider?.second)
                return@withContext null

            coverUrl = mpdProvider?.first ?: ""

            val tem = mpdProvider?.second!!

            val dpr = tem

            // Example: a source 'x/y/HLSPlaylist.m3u8' gives cleanUrl 'x/y' and manifest
            // 'x/y/DASHPlaylist.mpd'; the same base is prefixed to every representation's baseUrl.
            val cleanUrl = cutAtSlash(dpr)

            val durl = "$cleanUrl/DASHPlaylist.mpd"

            val parser = MpdParser()

            // A manifest that cannot be parsed makes the whole call return null.
            val mpd = parser.parseManifest(durl) ?: return@withContext null

            val videoList = mutableListOf<Video>()

            // Adaptation sets whose contentType is neither audio nor video are skipped; each
            // representation becomes one entry labelled 'audio' or its height plus 'p', so height
            // 720 gives '720p'.
            mpd.adaptationSet.forEach { adaptationSet ->

                when (adaptationSet.contentType) {

                    "audio" -> {
                        adaptationSet.representations.forEach { re ->
                            videoList.add(
                                Video(
                                    adaptationSet.mimeType,
                                    "audio",
                                    "$cleanUrl/${re.baseUrl}"
                                )
                            )
                        }
                    }

                    "video" -> {
                        adaptationSet.representations.forEach { re ->
                            videoList.add(
                                Video(
                                    adaptationSet.mimeType,
                                    "${re.height}p",
                                    "$cleanUrl/${re.baseUrl}"
                                )
                            )
                        }
                    }

                }
            }

            // A manifest with no audio or video representations gives null.
            if (videoList.isEmpty())
                return@withContext null

            if (videoList.size > 1)
                videoList.sortWith(StreamComparator())

            title = extractTitle(root)?:"DASHPlay"

            return@withContext SniffVideoEntity2(
                url, 1,
                mapOf(
                    url to
                            VideoResources2(
                                title, videoList,
                                coverUrl.isEmpty(),
                                coverUrl
                            )
                )
            )
        }
    }

    // 截取最后一个 "/" 之前的部分
    private fun cutAtSlash(url: String): String {
        // Example: 'a/b/c.mp4' gives 'a/b'; a string without '/' is returned unchanged.
        val ix = url.lastIndexOf("/")
        return url.substring(0, if (ix == -1) url.length else ix)
    }

    private fun findGifPlayerSource(ele: Document): Pair<String?, String?>? {

        // Like the other finders, only the first element with this tag is read, and missing
        // attributes come back as empty strings, not null.
        val list = ele.getElementsByTag("r-shreddit-gif-player")

        if (list.isEmpty())
            return null

        val coverUrl = list[0].attr("poster")

        val url = list[0].attr("src")

        return coverUrl to url
    }

    private fun findPlayerSource(ele: Document): Pair<String?, String?>? {

        val list = ele.getElementsByTag("r-shreddit-player")

        if (list.isEmpty())
            return null

        val coverUrl = list[0].attr("poster")

        val url = list[0].attr("src")

        return coverUrl to url
    }

    private fun findShredditPlayerSource(ele: Document): Triple<String?, String?,Boolean>? {

        val list = ele.getElementsByTag("shreddit-player")

        if (list.isEmpty())
            return null

        val coverUrl = list[0].attr("poster")

        val url = list[0].attr("src")

        // Takes the text after the last '.' of the part before any '?': 'a/b.gif?x=1' gives 'gif',
        // so the third value is true; a path with no dot yields the whole path.
        val type = url.split("?").firstOrNull()?.split(".")?.lastOrNull()

        return Triple(coverUrl,url,type == "gif")
    }

    private fun findHtml5PlayerSource(ele: Document): Pair<String?, String?>? {

        // The [class=...] selector compares the whole class attribute, so a video element that
        // carries extra classes is not matched.
        val list = ele.select("video[class=HTML5StreamPlayer__video__regular]")

        if (list.isEmpty())
            return null

        val coverUrl = list[0].attr("poster")

        // Searches direct child nodes for the first whose type attribute is application/dash+xml;
        // text nodes have no such attribute and are passed over. Without a match the finder
        // returns null and the caller moves on to r-shreddit-player.
        val target = list[0].childNodes().firstOrNull { child -> child.attr("type")=="application/dash+xml" }

        val url = target?.attr("src")?:return null

        return coverUrl to url
    }

    private fun extractTitle(ele: Document): String? {

        val list = ele.getElementsByTag("title")

        if (list.isEmpty())
            return null

        // An empty title element yields an empty string rather than null, so the callers' default
        // titles apply only when no title element exists.
        val title = list[0].text()

        return title
    }

    private class StreamComparator : Comparator<Video> {
        override fun compare(lhs: Video, rhs: Video): Int {
            // The arguments are swapped so entries with a larger qualityNumber sort first.
            return compareValues(rhs.qualityNumber,lhs.qualityNumber)
        }
    }
}
