/*
 * Immutable record of one media item: its url and MIME type, three LiveData holders that carry
 * size, duration and thumbnail values apart from the record, and flags for video, metadata loading
 * and bitmap thumbnails. equals compares only url, through yl1.OooO00o.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

final class MediaMetadata3 {
    private final String url;
    private final String mimeType;
    /**
     * Held as MutableLiveData so code holding this record can observe or post the size after
     * construction; the holder reference itself never changes.
     */
    private final MutableLiveData<Long> size;
    private final MutableLiveData<Long> duration;
    private final MutableLiveData<Bitmap> thumbnail;
    private final boolean isVideo;
    private final boolean needLoadMetadata;
    private final boolean isBitmapThumbnail;

    public MediaMetadata3(
            String url,
            String mimeType,
            MutableLiveData<Long> size,
            MutableLiveData<Long> duration,
            MutableLiveData<Bitmap> thumbnail,
            boolean isVideo,
            boolean needLoadMetadata,
            boolean isBitmapThumbnail) {
        this.url = url;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.isVideo = isVideo;
        this.needLoadMetadata = needLoadMetadata;

        this.isBitmapThumbnail = isBitmapThumbnail;
    }

    public final MutableLiveData<Long> getDuration() {
        return duration;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final boolean getNeedLoadMetadata() {
        return needLoadMetadata;
    }

    public final MutableLiveData<Long> getSize() {
        return size;
    }

    public final String getUrl() {
        return url;
    }

    public final MutableLiveData<Bitmap> getThumbnail() {
        return thumbnail;
    }

    public final boolean isBitmapThumbnail() {
        return isBitmapThumbnail;
    }

    public final boolean isVideo() {
        return isVideo;
    }

    /**
     * Only url takes part, so two records with different MIME types, holders or flags still count
     * as equal when yl1.OooO00o accepts their urls.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof MediaMetadata3
                && yl1.OooO00o(((MediaMetadata3) other).url, url);
    }

    /**
     * Folds url, mimeType, the three LiveData holders and the isVideo and needLoadMetadata flags
     * with the multiply-by-31 scheme; url, mimeType and all three holders must be non-null or this
     * throws NullPointerException.
     */
    @Override
    public int hashCode() {
        int result = url.hashCode();
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + size.hashCode();
        result = 31 * result + duration.hashCode();
        result = 31 * result + thumbnail.hashCode();
        result = 31 * result + Boolean.hashCode(isVideo);
        result = 31 * result + Boolean.hashCode(needLoadMetadata);
        return result;
    }

    /**
     * The LiveData holders print through their own toString, which shows the holder object rather
     * than its current value.
     */
    @Override
    public String toString() {
        return "MediaMetadata(url="
                + url
                + ", mimeType="
                + mimeType
                + ", size=" + size
                + ", duration="
                + duration
                + ", thumbnail="
                + thumbnail
                + ", isVideo="
                + isVideo
                + ", needLoadMetadata="
                + needLoadMetadata
                + ", isBitmapThumbnail="
                + isBitmapThumbnail
                + ")";
    }
}
