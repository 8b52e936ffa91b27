/*
 * Holds a named list of video entries plus one thumbnail LiveData that they share, and queues
 * every entry for info loading. startDownloads walks the list, normalizes m3u8 mime types and
 * hands each entry, with the shared thumbnail holder, to VideoInfoLoadManager. Names ending in
 * m3u8 are reported as mp4 for playback and base names. Equality and hashing leave out the
 * thumbnail bitmap.
 */
package com.calculator.velrevel.browser.video

import galbetor.M3u8Utils
import galbetor.getExtension
import galbetor.stripExtension
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

class VideoResources(fileName: String, val videos: List<Video>, private val isBitmapThumbnail: Boolean = true, private val thumbnailUrl: String = "") {
    // A name without an extension keeps the extension of the current name.
    var fileName: String = fileName
        set(value) {
            if (value.getExtension().isNotEmpty()) {
                field = value
                return
            }
            val ext = field.getExtension()
            // For example, with the current name "clip.mp4", setting "movie" stores "movie.mp4";
            // if the current name has no extension, the value is stored as given.
            field = if (ext.isNotEmpty()) "$value.$ext" else value
        }

    private val thumbnailBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    fun getSelectedVideo(): Video? {
        return videos.firstOrNull { it.isVideo }
    }

    fun getPlaybackFileName(): String {
        val ext = fileName.getExtension()
        return if (ext == "m3u8") {
            // Every ".m3u8" in the name is replaced, so "live.m3u8" becomes "live.mp4".
            fileName.replace(".m3u8", ".mp4")
        } else fileName
    }

    fun getBaseName(): String {
        return getPlaybackFileName().stripExtension()
    }

    fun getThumbnailBitmap(): MutableLiveData<Bitmap> {
        return thumbnailBitmap
    }

    fun getIsBitmapThumbnail(): Boolean {
        return isBitmapThumbnail
    }

    fun getThumbnailUrl(): String {
        return thumbnailUrl
    }

    fun startDownloads(showSelectedResolutionFirst: Int) {
        val selectHD = showSelectedResolutionFirst == 1
        // Becomes true at the first entry whose isVideo is set, so only that entry gets
        // downloadFirst from the loop below.
        var isFirstVideo = false
        videos.forEach { video ->
            if (M3u8Utils.isM3u8Mime(video.mime)) {
                video.mime = "video/m3u8"
            }

            var downloadFirst = false
            if (!isFirstVideo) {
                if (video.isVideo) {
                    isFirstVideo = true
                    downloadFirst = true
                }
            }

            // With selectHD (argument 1), only the first video entry is marked downloadFirst; with
            // any other argument, every entry is.
            downloadFirst = !selectHD || downloadFirst

            // All entries receive the same thumbnailBitmap instance.
            VideoInfoLoadManager.enqueueLoad(
                video.href,
                video.mime,
                video.size,
                video.duration,
                thumbnailBitmap,
                video.isVideo,
                downloadFirst,
                isBitmapThumbnail
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResources) return false

        // thumbnailBitmap is not compared, matching hashCode.
        if (fileName != other.fileName) return false
        if (videos != other.videos) return false
        if (isBitmapThumbnail != other.getIsBitmapThumbnail()) return false
        if (thumbnailUrl != other.getThumbnailUrl()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + (if (isBitmapThumbnail) 1 else 0)
        result = 31 * result + thumbnailUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoResources(fileName=$fileName, videos=$videos, isBitmapThumbnail=$isBitmapThumbnail, thumbnailUrl=$thumbnailUrl)"
    }
}
