/*
 * Holds a named group of videos with thumbnail settings. download queues every entry with
 * VideoMetadataLoader, and each entry is given the same liveData, through which thumbnails are
 * delivered. The fileName setter keeps the old extension when the new name lacks one, and
 * resolvedFileName renames m3u8 to mp4. Equality and hashing use fileName, videos,
 * isBitmapThumbnail and thumbnailUrl.
 */
package galbetor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

class VideoResources(fileName:String, val videos:List<Video>,val isBitmapThumbnail:Boolean = true,val thumbnailUrl:String = "") {

    /**
     * The constructor value bypasses this setter. Example: with "clip.mp4" stored, setting "movie"
     * gives "movie.mp4", while "movie.avi" is kept as given.
     */
    var fileName:String = fileName
        set(value) {
            field = if(HiddenFileUtils.getFileExtension(value).isNotEmpty()){
                value
            }else{
                val fe = HiddenFileUtils.getFileExtension(field)
                if (fe.isEmpty()){
                    value
                }else{
                    "$value.$fe"
                }
            }
        }

    val liveData: MutableLiveData<Bitmap?> = MutableLiveData<Bitmap?>()
    fun download(mode:Int) {
        // In mode 1 only the first video entry is flagged
        var needDownloadVideo: Boolean = mode == 1
        var isVideo = false
        videos.forEach {
            if (UrlUtils.isM3u8Url(it.mime)){
                // The mime is rewritten on the shared Video objects, so the change outlives this
                // call.
                it.mime = "video/m3u8"
            }
            var first = false
            if (!isVideo && it.isVideo){
                isVideo = true
                first = true
            }
            // Example: in mode 1 with entries audio, video, video, need is false, true, false; in
            // other modes it is true for all.
            val need = !needDownloadVideo || first
            VideoMetadataLoader.queueVideoInfo(it.url,it.mime, it.status,it.progress,liveData,it.isVideo,need, isBitmapThumbnail)

        }
    }

    val defaultVideo: Video?
        get() {
            videos.forEach {
                if (it.isVideo){
                    return it
                }
            }
            return null
        }
    val resolvedFileName: String
        get() = if(HiddenFileUtils.getFileExtension(this.fileName)=="m3u8"){
            // Replaces every ".m3u8" in the name, for example "a.m3u8" becomes "a.mp4".
            fileName.replace(".m3u8",".mp4")
        }else{
            fileName
        }
    val fileExtension: String
        get() = HiddenFileUtils.removeFileExtension(resolvedFileName)

    /**
     * fileName is mutable, so renaming changes equality and hashCode while the object sits in a
     * hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResources) return false

        if (fileName != other.fileName) return false
        if (videos != other.videos) return false
        if (isBitmapThumbnail != other.isBitmapThumbnail) return false
        if (thumbnailUrl != other.thumbnailUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + isBitmapThumbnail.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoResources(fileName=$fileName, videos=$videos, isBitmapThumbnail=$isBitmapThumbnail, thumbnailUrl=$thumbnailUrl)"
    }
}
