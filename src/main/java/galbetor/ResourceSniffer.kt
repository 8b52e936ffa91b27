/*
 * Decides whether a URL points to downloadable media and builds what the downloader needs. sniff
 * first looks at the URL's extension. An m3u8 URL is expanded into its HLS variants, and a known
 * video or audio extension becomes a ResourceEntity converted to a download task. Only when the
 * URL has no extension does it ask the server for a content type and classify by that. The result
 * is a VideoResources, a download task, or null.
 */
package galbetor

import com.calculator.velrevel.browser.data.ResourceEntity
import com.calculator.velrevel.browser.ui.resource.ResourceEnum
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import java.util.regex.Matcher
import java.util.regex.Pattern

object ResourceSniffer {

    /**
     * The playlist URL itself is the fallback source. The bundle is named from the current time in
     * milliseconds; at 1234 ms, for example, the name is 1234.mp4.
     */
    private suspend fun resolvePlaylistSources(url: String): VideoResources {
        val sources = fetchHlsVariants(url)
        if(sources.isEmpty()) {
            // no variants found: offer the playlist itself
            sources.add(
                Video(
                    "video/m3u8",
                    "auto",
                    url
                )
            )
        }
        return VideoResources("${System.currentTimeMillis()}.mp4",sources)
    }

    /**
     * Downloads the playlist with a fixed mobile User-Agent and pairs each stream-info line with
     * the URL line after it. Any exception is printed and the variants collected so far are
     * returned, so the caller may get an empty or partial list.
     */
    private suspend fun fetchHlsVariants(url: String): MutableList<Video> {
        val variants = mutableListOf<Video>()
        AppLog.debugFull(url)
        try {
            val okHttpClient = DownloadSettings.getOkHttpClient() ?: return variants
            val call = okHttpClient.newCall(
                Request.Builder()
                    .header(
                        "User-Agent",
                        "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                    )
                    .url(url)
                    .get()
                    .build()
            )
            val response = FirebasePerfOkHttpClient.execute(call) ?: return variants
            response.use {
                if (it.isSuccessful) {
                    val body = it.body?.string() ?: return ArrayList()
                    var quality: String? = null
                    // a stream-info line is followed by the url of its variant
                    for (line in body.split("\n")) {
                        // For example, "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720"
                        // sets quality to "720", and the next line "720/index.m3u8" is resolved
                        // against the playlist URL into a "720p" entry.
                        if (quality != null) {
                            // If resolveUrl returns null, the `!!` throws, and the catch below
                            // ends the parse with the variants already added.
                            val resource = UrlUtils.resolveUrl(url, line)!!
                            variants.add(Video("video/m3u8", "${quality}p", resource))
                            quality = null
                        } else {
                            // Any line other than a stream-info line leaves quality null, so
                            // comments and segment lines are skipped.
                            quality = parseResolutionHeight(line)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return variants
    }

    /**
     * Returns only the height, which is the second number. For example, "RESOLUTION=1920x1080"
     * gives "1080". Lines without the stream-info tag return null even if they contain a
     * resolution.
     */
    private fun parseResolutionHeight(arg: String): String? {
        val r: Pattern = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)")
        if (arg.contains("#EXT-X-STREAM-INF")) {
            val matcher: Matcher = r.matcher(arg)
            if (matcher.find() && matcher.groupCount() == 2) {
                return matcher.group(2)
            }
        }
        return null
    }

    /**
     * Keys are lowercase extensions without the dot, which matches the lowercased extension that
     * sniff looks up.
     */
    private val VIDEO_MIME_TYPES = mapOf(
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
        "wmv" to "video/x-ms-wmv",
    )

    /**
     * No key here also appears in the video map, so checking audio after video never overrides a
     * video match.
     */
    private val AUDIO_MIME_TYPES = mapOf(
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
        "wma" to "audio/x-ms-wma",
    )

    suspend fun sniff(url: String): Any? {
        val mimeType: String? = UrlUtils.getExtension(url)
        // Every path inside this block returns, so the content-type lookup below runs only when
        // getExtension yields null.
        mimeType?.apply {
            // The text after the last dot is taken and lowercased; "Clip.MP4", for example,
            // becomes "mp4".
            val fileExtension = this.split(".").last().lowercase()
            var _type: ResourceEnum? = null
            var _mime: String? = null
            // m3u8 is handled before the map lookups, so its entry in the video map is never used
            // here.
            if (fileExtension == "m3u8") {
                return resolvePlaylistSources(url)
            }
            VIDEO_MIME_TYPES[fileExtension]?.let {
                _mime = it
                _type = ResourceEnum.Video
            }
            AUDIO_MIME_TYPES[fileExtension]?.let {
                _mime = it
                _type = ResourceEnum.Audio
            }
            if (_type != null) {
                return ResourceEntity(this, _type!!, url, _mime!!).toDownloadTask()
            }
            // An unrecognized extension returns null without trying the server's content type.
            return null
        }
        try {
            // no file name in the url: fall back to the content type reported by the server
            val mediaInfo = MediaHeadFetcher.fetchMediaInfo(url)
            val contentType = mediaInfo?.contentType
            contentType?.apply {
                // MPEG-TS and webm content types fall through to null.
                if (this != "video/MP2T" && this != "video/webm" && this != "audio/webm") {
                    if (UrlUtils.isGenericMimeType(this)) {
                        return resolvePlaylistSources(url)
                    }
                    // The subtype becomes the file extension; "video/mp4", for example, gives the
                    // name "<millis>.mp4" with type Video.
                    val split = this.split("/")
                    val mime = split[0].trim().lowercase()
                    if (mime == "video") {
                        return ResourceEntity(
                            "${System.currentTimeMillis()}.${(split[1])}",
                            ResourceEnum.Video,
                            url,
                            this
                        ).toDownloadTask()
                    } else if (mime == "audio") {
                        return ResourceEntity(
                            "${System.currentTimeMillis()}.${(split[1])}",
                            ResourceEnum.Audio,
                            url,
                            this
                        ).toDownloadTask()
                    }
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are logged with the URL and the exception, and sniff then returns null.
            AppLog.errorWithFile(
                "SnifferUtils",
                "get contentType failed $url", e
            )
        }
        return null
    }
}
