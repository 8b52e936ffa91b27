/*
 * Sorts a URL into video or audio. When a file name can be taken from the URL, its extension is
 * looked up in two fixed tables, video first. Otherwise the fetched content type decides, and the
 * name is built from the current time. Unknown types, some excluded content types and failures
 * give null.
 */
package galbetor

import com.renrafen.velrevel.browser.data.ResourceEntity
import com.renrafen.velrevel.browser.enumdata.ResourceEnum

object MediaTypeResolver {
    /**
     * Keys are lower case and the lookup is case-sensitive, so an "MP4" extension matches neither
     * table.
     */
    private val videoMimeTypes = mapOf(
        "3g2" to "video/3gpp2",
        "3gp" to "video/3gpp",
        "asf" to "video/x-ms-asf",
        "avi" to "video/x-msvideo",
        "flv" to "video/x-flv",
        "m4u" to "video/vnd.mpegurl",
        "m4v" to "video/x-m4v",
        "mov" to "video/quicktime",
        "mp4" to "video/mp4",
        "mpe" to "video/mpeg",
        "mpeg" to "video/mpeg",
        "mpg" to "video/mpeg",
        "mpg4" to "video/mp4",
        "ogv" to "video/ogg",
        "rmvb" to "application/vnd.rn-realmedia-vbr",
        "wmv" to "video/x-ms-wmv",
        "m3u8" to "video/m3u8",
    )
    private val audioMimeTypes = mapOf(
        "aac" to "audio/aac",
        "flac" to "audio/*",
        "m3u" to "audio/x-mpegurl",
        "m4a" to "audio/mp4a-latm",
        "m4b" to "audio/mp4a-latm",
        "m4p" to "audio/mp4a-latm",
        "mid" to "audio/midi audio/x-midi",
        "midi" to "audio/midi audio/x-midi",
        "mp2" to "audio/x-mpeg",
        "mp3" to "audio/x-mpeg",
        "mpga" to "audio/mpeg",
        "oga" to "audio/ogg",
        "ogg" to "audio/ogg",
        "wav" to "audio/wav",
        "weba" to "audio/webm",
        "wma" to "audio/x-ms-wma"
    )

    fun resolve(url: String): ResourceEntity? {
        // The header lookup only runs when no file name comes from the URL.
        val fileName = UrlUtils.getFilename(url) ?: run {
            try {
                val meta = ResourceHeadCache.fetchHeadInfo(url)
                val contentType = meta?.contentType?: return null
                // These exact, case-sensitive matches are rejected before the generic video and
                // audio check.
                if (contentType == "video/MP2T") {
                    return null
                }
                if (contentType == "video/webm") {
                    return null
                }
                if (contentType == "audio/webm") {
                    return null
                }
                // "audio/mpeg" gives a name like "<millis>.mpeg" and the Audio type; a bare
                // "video" with no slash throws on index 1, which is caught below and gives null.
                val contentTypeList = contentType.split("/")
                val contentTypeFirst = contentTypeList[0].trim()
                if (contentTypeFirst == "video") {
                    return ResourceEntity(
                        "${System.currentTimeMillis()}.${contentTypeList[1]}",
                        ResourceEnum.Video,
                        url,
                        contentType
                    )
                } else if (contentTypeFirst == "audio") {
                    return ResourceEntity(
                        "${System.currentTimeMillis()}.${contentTypeList[1]}",
                        ResourceEnum.Audio,
                        url,
                        contentType
                    )
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.errorWithFile("SnifferUtils", "get contentType failed $url", e)
                return null
            }
        }

        // Takes the text after the last dot, so "clip.mp4" gives "mp4" and "a.b.mp4" gives "mp4".
        val ext = fileName.substringAfterLast('.', "")

        //视频类型
        videoMimeTypes[ext]?.let {
            // A file with no dot gets an empty extension, which neither table holds, so the result
            // is null.
            return ResourceEntity(fileName, ResourceEnum.Video, url, it)
        }

        //音频类型
        audioMimeTypes[ext]?.let {
            return ResourceEntity(fileName, ResourceEnum.Audio, url, it)
        }

        // 图片以及非媒体类型，这里处理不了
        return null
    }
}
