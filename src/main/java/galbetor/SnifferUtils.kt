/*
 * Classifies a URL as a video or audio resource and returns a ResourceEntity for it, or null when
 * it is neither. When UrlUtils yields a filename, its extension is looked up in two fixed maps,
 * video before audio. Otherwise the content type from ResourceHeadCache decides the kind, and the
 * name is built from the current time.
 */
package galbetor

import com.calculator.velrevel.browser.data.ResourceEntity
import com.calculator.velrevel.browser.ui.resource.ResourceEnum

object SnifferUtils {

    /**
     * Keys are matched exactly, so an upper-case extension such as MP4 finds no entry.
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
        "m3u8" to "video/m3u8",
        "rmvb" to "application/vnd.rn-realmedia-vbr",
        "wmv" to "video/x-ms-wmv"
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

    suspend fun shouldInterceptResource(resourceUrl: String): ResourceEntity? {
        val videoType = UrlUtils.getFilename(resourceUrl)
        if(videoType!=null) {
            // Takes the text after the last dot, so clip.v2.mp4 gives mp4, and a name with no dot
            // gives the whole name. An extension found in neither map returns null without trying
            // the header lookup.
            val extension = videoType.split(".").last()
            val videoFormat = videoMimeTypes[extension]
            if (videoFormat != null) {
                return ResourceEntity(videoType, ResourceEnum.Video,
                    resourceUrl, videoFormat)
            }

            val audioFormat = audioMimeTypes[extension]
            if (audioFormat != null) {
                return ResourceEntity(videoType, ResourceEnum.Audio,
                    resourceUrl, audioFormat)
            }
        } else {

            // Any exception from the header fetch or from parsing the type is logged, and the
            // method then returns null.
            try {
                val contentType = ResourceHeadCache.fetchHeadInfo(resourceUrl)?.contentType
                if (contentType!=null) {
                    // These exact-case types are dropped before the generic video and audio checks
                    // below could accept them.
                    if(contentType=="video/MP2T" || contentType=="video/webm" || contentType=="audio/webm" ) {
                        return null
                    }

                    // Playlist types count as video and get a millisecond-timestamp name ending in
                    // .mp4.
                    if(M3u8Utils.isM3u8ContentType(contentType)){
                        val name  =  "${System.currentTimeMillis()}.mp4"
                        return ResourceEntity(name, ResourceEnum.Video,
                            resourceUrl, contentType)
                    }

                    // For example, video/quicktime gives type video and a name like 123.quicktime,
                    // where 123 is the current time in milliseconds. A bare video or audio type
                    // with no slash has no second part, so indexing it throws and the catch
                    // handles it.
                    val strs = contentType.split("/")
                    val type = strs[0].trim().lowercase()
                    if(type == "video") {
                        val name  =  "${System.currentTimeMillis()}.${strs[1]}"
                        return ResourceEntity(name, ResourceEnum.Video,
                            resourceUrl, contentType)
                    } else if(type == "audio") {
                        val name  =  "${System.currentTimeMillis()}.${strs[1]}"
                        return ResourceEntity(name, ResourceEnum.Audio,
                            resourceUrl, contentType)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.errorWithFile("SnifferUtils", "get contentType failed $resourceUrl", e)
            }
        }
        return null
    }

}
