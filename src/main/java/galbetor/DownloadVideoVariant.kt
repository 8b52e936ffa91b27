/*
 * Mirrors DownloadVideo for a VideoResources source, but declares its three LiveData fields
 * star-projected, so holders of any value type fit and readers must cast what they get. create()
 * takes url, quality and extension from the Video, and the thumbnail flag, URL and holder from the
 * resource.
 */
package galbetor

import androidx.lifecycle.MutableLiveData

class DownloadVideoVariant(
  var name: String,
  val url: String,
  val duration: MutableLiveData<*>,
  val size: MutableLiveData<*>,
  val quality: String,
  val showType: String,
  val isBitmapThumbnail: Boolean,
  val thumbnailUrl: String,
  val thumbnail: MutableLiveData<*>
) {

  /**
   * The star-projected holders compare by identity, since LiveData keeps Object's equals. Two
   * variants built from different holder objects differ even if those holders carry equal values.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is DownloadVideoVariant) return false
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
   * Combines the fields in the same order as equals with factor 31, keeping equal variants' hashes
   * equal; the boolean contributes 1231 or 1237. Changing the mutable name after insertion into a
   * hashed collection moves the entry's bucket.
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
        fun create(name: String, resource: VideoResources, video: Video): DownloadVideoVariant {
              return DownloadVideoVariant(
                name,
                video.url,
                video.progress,
                video.status,
                video.quality,
                video.extension,
                resource.isBitmapThumbnail,
                resource.thumbnailUrl,
                resource.liveData
              )
        }
    }
}
