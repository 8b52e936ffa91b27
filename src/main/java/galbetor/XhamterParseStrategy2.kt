package galbetor

import org.jsoup.Jsoup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class XhamterParseStrategy2 : VideoParseStrategy() {
    private val siteName = "XhamterParseStrategy"

    override suspend fun interceptUrl(url: String, html: String?): SniffVideoEntity2? {
        return withContext(Dispatchers.Default) {
            //解析标题
            var title = ""
            //解析视频封面
            var videoImageThumb = ""
            //解析分辨率，时间
            var videoInfoList: ArrayList<Video>? = null
            var duration: Long? = null
            //返回对象
            var sniffVideo: SniffVideoEntity2? = null
            AppLog.debug(siteName, "parseVideo:$url")

            // A null or empty page gives a null result.
            if (html.isNullOrEmpty()) {
                return@withContext sniffVideo
            }
            //解析脚本
            val script =
                Jsoup.parse(html).getElementById("initials-script") ?: return@withContext sniffVideo
            val scriptContent = script.data()
            // The length must be at least 20 before trimming 16 leading chars and 1 trailing char.
            // For example, length 20 leaves the 3 chars at indexes 16 to 18.
            if (scriptContent.length < 20) {
                return@withContext sniffVideo
            }
            // Title, thumbnail and duration are optional and keep their defaults on failure. A
            // missing hls url throws to the outer catch, which yields null.
            try {
                val scriptJson =
                    scriptContent.substring(16, scriptContent.length - 1)
                AppLog.debug(siteName, scriptJson)
                val jo = JSONObject(scriptJson)

                //解析视频标题
                try {
                    title =
                        jo.getJSONObject("videoEntity")
                            .getString("title")
                } catch (e: Exception) {
                }
                //解析视频封面
                try {
                    videoImageThumb =
                        jo.getJSONObject("xplayerPluginSettings")
                            .getJSONObject("poster").getString("url")
                } catch (e: Exception) {
                }
                //解析视频时间
                try {
                    // The value is scaled by 1000, e.g. 90 becomes 90000.
                    duration =
                        jo.getJSONObject("videoEntity")
                            .getLong("duration") * 1000
                } catch (e: Exception) {
                }
                //是m3u8地址
                val videoHlsUrl =
                    jo.getJSONObject("xplayerSettings")
                        .getJSONObject("sources")
                        .getJSONObject("hls")
                        .getString("url")
                if (videoHlsUrl != null) {
                    videoInfoList = ArrayList()
                    val playlistParser = HlsPlaylistParser2()
                    val hlsPlaylist =
                        playlistParser.parse(videoHlsUrl)
                    if (hlsPlaylist != null) {
                        // Variants are ordered widest resolution first before they are listed.
                        CollectionUtils.sortIterable(
                            hlsPlaylist.getM3u8Plays(),
                            { o1, o2 -> compareValues(o2.getResolutionWidth(), o1.getResolutionWidth()) })
                        for (m3u8Variant in hlsPlaylist.getM3u8Plays()) {
                            videoInfoList.add(
                                Video(
                                    "video/m3u8",
                                    m3u8Variant.getQualityLabel(),
                                    m3u8Variant.getUrl()
                                )
                            )
                        }
                    }
                }


                //解析视频下载地址列表
                //不同清晰度视频下载地址排序
                if (videoInfoList != null && videoInfoList.isNotEmpty()) {
                    // The list is re-sorted by quality number, highest first; a single entry needs
                    // no sort.
                    if (videoInfoList.size > 1) {
                        CollectionUtils.sortList(
                            videoInfoList,
                            Comparator<Video> { f1, f2 ->
                                compareValues(f2.qualityNumber, f1.qualityNumber)
                            })
                    }
                    // A result is built only when at least one video variant was found, keyed by
                    // the page url.
                    sniffVideo = SniffVideoEntity2(
                        url,
                        1,
                        mapOf(
                            Pair(
                                url,
                                VideoResources2(title, videoInfoList, videoImageThumb.isEmpty(),videoImageThumb)
                            )
                        )
                    )
                }
            } catch (e: java.lang.Exception) {
            }
            sniffVideo
        }
    }

}
