package galbetor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

internal class MediaMetadata3(
    val url: String,
    val mimeType: String,
    val size: MutableLiveData<Long>,
    val duration: MutableLiveData<Long>,
    val thumbnail: MutableLiveData<Bitmap?>,
    val isVideo: Boolean,
    val needLoadMetadata: Boolean,
    val isBitmapThumbnail: Boolean
) {
    // Two entries are equal when their urls match
    override fun equals(other: Any?): Boolean {
        return other is MediaMetadata3 && other.url == url
    }

    override fun hashCode(): Int {
        // Starts from url, then for each field multiplies by 31 and adds that field's hash.
        var result = url.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + isVideo.hashCode()
        result = 31 * result + needLoadMetadata.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads MediaMetadata, not the class name.
        return "MediaMetadata(url=" + url + ", mimeType=" + mimeType + ", size=" + size + ", duration=" + duration + ", thumbnail=" + thumbnail + ", isVideo=" + isVideo + ", needLoadMetadata=" + needLoadMetadata + ", isBitmapThumbnail=" + isBitmapThumbnail + ")"
    }
}
