/*
 * Groups a file name with the video items found for it and one thumbnail live value that every
 * item's load shares. The name getter swaps an m3u8 extension for mp4. The setter keeps the stored
 * extension when given a bare name. download hands each item to VideoInfoLoader2, rewriting m3u8
 * mimes first. equals and hashCode use the stored name, not the one the getter shows.
 */
package galbetor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

class VideoResources2(
    fileName: String, val videos: List<Video>, val isBitmapThumbnail: Boolean = true,
    val thumbnailUrl: String = ""
) {
    private var rawFileName: String = fileName
    val status = MutableLiveData<Bitmap?>()

    var fileName: String
        get() {
            // Example: a stored "clip.m3u8" reads as "clip.mp4". replace acts on every ".m3u8" in
            // the name, not only the last one.
            if (HiddenFileUtils.getFileExtension(rawFileName) == "m3u8") {
                return rawFileName.replace(".m3u8", ".mp4")
            }
            return rawFileName
        }
        set(value) {
            // A new name with its own extension is stored as given. A bare name takes the
            // extension of the stored name, or stays bare if that has none too.
            if (HiddenFileUtils.getFileExtension(value).length > 0) {
                rawFileName = value
            } else {
                var extension = HiddenFileUtils.getFileExtension(rawFileName)
                rawFileName =
                    if (extension.length == 0) value else "$value.$extension"
            }
        }

    /**
     * Uses the name the getter shows, so an m3u8 name yields the base of its mp4 form.
     */
    fun getBaseName(): String = HiddenFileUtils.removeFileExtension(fileName)

    /**
     * Every item is passed to enqueueLoad. When parseType is 1, only the first video item is marked for
     * the queue. Any other parseType marks every item.
     */
    fun download(parseType: Int) {
        var foundFirstVideo = false
        val isOnlyAudio = (parseType == 1)
        for (video in videos) {
            // A match sets the mime to video/m3u8, which also makes isVideo true for that item.
            if (UrlUtils.isM3u8Url(video.mime)) {
                video.mime = "video/m3u8"
            }
            val isVideo = video.isVideo
            // Example with parseType 1 and items audio, video, video: the flags come out false,
            // true, false.
            val shouldAddToQueue = !isOnlyAudio || (isVideo && !foundFirstVideo)
            if (isVideo && !foundFirstVideo) {
                foundFirstVideo = true
            }
            VideoInfoLoader2.enqueueLoad(
                video.url,
                video.mime,
                video.status,
                video.progress,
                status,
                isVideo,
                shouldAddToQueue,
                isBitmapThumbnail
            )
        }
    }

    /**
     * Returns the first item whose mime starts with "video", or null when there is none.
     */
    fun getSelectedVideo(): Video? {
        for (video in videos) {
            if (video.isVideo) {
                return video
            }
        }
        return null
    }

    override fun hashCode(): Int =
        ((rawFileName.hashCode() * 31 + videos.hashCode()) * 31 + isBitmapThumbnail.hashCode()) * 31 + thumbnailUrl.hashCode()

    override fun toString(): String =
        "VideoResources(fileName=$rawFileName, videos=$videos, isBitmapThumbnail=$isBitmapThumbnail, thumbnailUrl=$thumbnailUrl)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoResources2) {
            return false
        }
        if (rawFileName != other.rawFileName) {
            return false
        }
        if (videos != other.videos) {
            return false
        }
        if (isBitmapThumbnail != other.isBitmapThumbnail) {
            return false
        }
        if (thumbnailUrl != other.thumbnailUrl) {
            return false
        }
        return true
    }
}
