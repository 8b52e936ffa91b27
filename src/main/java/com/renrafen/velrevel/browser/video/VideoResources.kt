/*
 * Holds a list of videos and a file name, queues every video for info loading with one shared
 * thumbnail LiveData, and derives file names from that name. The names shown for playing swap an
 * m3u8 extension for mp4, and renaming keeps the old extension when the new name has none.
 */
package com.renrafen.velrevel.browser.video

import galbetor.M3u8Utils
import galbetor.Video
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.renrafen.velrevel.base.model.utils.FileUtils

data class VideoResources(
    private var fileName: String,
    val videos: List<Video>,
    val isBitmapThumbnail: Boolean = true,
    val thumbnailUrl: String = "",
) {
    /**
     * 逐个提交视频加载
     * @param mode 等于1时：只有第一个视频的标志为 true，否则全部为 true
     */
    fun download(mode: Int) {
        // The priority flag goes to the first item whose isVideo is true, not simply the first
        // item.
        var hasPrioritySelect = false
        videos.forEach {
            // The mime is rewritten on the Video itself before it is queued.
            if (M3u8Utils.isM3u8ContentType(it.mime)) {
                it.mime = "video/m3u8"
            }
            var isPriority = false
            if (!hasPrioritySelect && it.isVideo) {
                hasPrioritySelect = true
                isPriority = true
            }
            // With items [non-video, video, video] and mode 1, the flags passed are false, true,
            // false. Any other mode passes true for all three.
            VideoInfoLoadManager.enqueueLoad(
                it.url, it.mime, it.size, it.duration,
                thumbnailBitmap, it.isVideo, mode != 1 || isPriority, isBitmapThumbnail
            )
        }
    }

    /**
     * Every enqueueLoad call gets this same LiveData, so loads for all the videos post into one
     * thumbnail slot.
     */
    val thumbnailBitmap = MutableLiveData<Bitmap?>()

    fun getSelectedVideo(): Video? {
        return videos.firstOrNull { it.isVideo }
    }

    fun getPlayableFileName(): String {
        val ext = FileUtils.getExtension(fileName)
        return if (ext == "m3u8") {
            // For example, "clip.m3u8" becomes "clip.mp4".
            fileName.replace(".m3u8", ".mp4")
        } else fileName
    }

    fun getFileNameWithoutExtension() = FileUtils.getFileNameWithoutExtension(getPlayableFileName())

    fun setFileName(value: String) {
        // If the current name is "clip.mp4", "movie" becomes "movie.mp4", while "movie.mkv" is
        // stored unchanged.
        fileName = if (FileUtils.getExtension(value).isNotEmpty()) value else {
            val ext = FileUtils.getExtension(fileName)
            if (ext.isNotEmpty()) "$value.$ext" else value
        }
    }
}
