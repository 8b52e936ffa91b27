/*
 * Holds one media item's url, mime type and flags, with size, duration and thumbnail in
 * MutableLiveData so they can be set after construction. Only url counts for identity.
 */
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
        // Only url is hashed, as equals compares only url.
        return url.hashCode()
    }

    override fun toString(): String {
        // Prints the LiveData objects themselves, not the values they hold.
        return "MediaMetadata(url=" + url + ", mimeType=" + mimeType + ", size=" + size + ", duration=" + duration + ", thumbnail=" + thumbnail + ", isVideo=" + isVideo + ", needLoadMetadata=" + needLoadMetadata + ", isBitmapThumbnail=" + isBitmapThumbnail + ")"
    }
}
