package galbetor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

/**
 * Size, duration and thumbnail are LiveData holders, so their values can be set and observed after
 * the instance is built.
 */
internal data class MediaMetadata2(
    val url: String,
    val mimeType: String,
    val size: MutableLiveData<Long>,
    val duration: MutableLiveData<Long>,
    val thumbnail: MutableLiveData<Bitmap?>,
    val isVideo: Boolean,
    val needLoadMetadata: Boolean,
    val isBitmapThumbnail: Boolean
) {
    /**
     * Two instances with the same url are equal, whatever their other fields hold. A
     * non-MediaMetadata2 argument gives false.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? MediaMetadata2)?.url.equals(url)
    }

    // isBitmapThumbnail is left out of the hash
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + mimeType.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + duration.hashCode()
        result = result * 31 + thumbnail.hashCode()
        result = result * 31 + isVideo.hashCode()
        result = result * 31 + needLoadMetadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaMetadata(url=$url, mimeType=$mimeType, size=$size, duration=$duration, thumbnail=$thumbnail, isVideo=$isVideo, needLoadMetadata=$needLoadMetadata, isBitmapThumbnail=$isBitmapThumbnail)"
    }
}
