/*
 * Holds one media item's url, type flags and observable size, duration and thumbnail. Equality and
 * hashing use only the url, so sets and maps keep one entry per url whatever the loading state.
 */
package galbetor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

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
    override fun equals(other: Any?): Boolean {
        // A null or non-MediaMetadata2 argument makes the receiver null, and null.equals(url) is
        // false.
        return (other as? MediaMetadata2)?.url.equals(url)
    }

    // Only url is hashed, as equals compares only url
    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "MediaMetadata(url=$url, mimeType=$mimeType, size=$size, duration=$duration, thumbnail=$thumbnail, isVideo=$isVideo, needLoadMetadata=$needLoadMetadata, isBitmapThumbnail=$isBitmapThumbnail)"
    }
}
