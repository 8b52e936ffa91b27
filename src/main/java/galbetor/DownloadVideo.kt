/*
 * Holds one downloadable video entry with its name, URL, quality, type and thumbnail, and gives it
 * value-style equality, hashing and text output. The companion create() builds an entry from a
 * Video and a VideoResources2. It passes their LiveData holders in as the same objects, so later
 * updates to them show in the entry.
 */
package galbetor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

class DownloadVideo(
  var name: String,
  val url: String,
  val duration: MutableLiveData<Long>,
  val size: MutableLiveData<Long>,
  val quality: String,
  val showType: String,
  val isBitmapThumbnail: Boolean,
  val thumbnailUrl: String,
  val thumbnail: MutableLiveData<Bitmap?>
) {

  /**
   * LiveData does not override equals, so the three holder fields match only when both entries
   * share the very same holder objects. The values held inside them never affect the result.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is DownloadVideo) return false
    if (name != o.name) return false
    if (url != o.url) return false
    if (duration != o.duration) return false
    if (size != o.size) return false
    if (quality != o.quality) return false
    if (showType != o.showType) return false
    if (isBitmapThumbnail != o.isBitmapThumbnail) return false
    if (thumbnailUrl != o.thumbnailUrl) return false
    if (thumbnail != o.thumbnail) return false

    return true
  }

  /**
   * Folds the same nine fields that equals checks, multiplying by 31 at each step;
   * isBitmapThumbnail adds 1231 for true or 1237 for false. Because name is a var, renaming an
   * entry already stored in a hash set or map changes this value and breaks lookups.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + quality.hashCode()
    result = 31 * result + showType.hashCode()
    result = 31 * result + isBitmapThumbnail.hashCode()
    result = 31 * result + thumbnailUrl.hashCode()
    result = 31 * result + thumbnail.hashCode()
    return result
  }

  override fun toString(): String {
    return "DownloadVideo(name=$name, url=$url, duration=$duration, size=$size, " +
      "quality=$quality, showType=$showType, isBitmapThumbnail=$isBitmapThumbnail, thumbnailUrl=$thumbnailUrl, " +
      "thumbnail=$thumbnail)"
  }

    companion object {
        fun create(name: String, resource: VideoResources2, video: Video): DownloadVideo {
              return DownloadVideo(
                name,
                video.url,
                video.statusLiveData,
                video.progressLiveData,
                video.quality,
                video.fileExtension,
                resource.isBitmapThumbnail,
                resource.thumbnailUrl,
                resource.status
              )
        }
    }
}
