/*
 * Holds one media item's URL, MIME type and flags, plus LiveData holders for size, duration and
 * thumbnail that can be filled later while the object itself stays unchanged. Equality and hash
 * code depend on the URL alone. Two instances for the same URL therefore count as one key in hash
 * maps and sets, even when their other fields differ.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

/**
 * 该类用于管理每一个媒体的元数据。
 */
final class MediaMetadata2 {
    /** 媒体 URL。 */
    private final String url;
    /** MIME 类型。 */
    private final String mimeType;
    /** 文件大小（以字节为单位）。 */
    private final MutableLiveData<Long> size;
    /** 媒体时长。 */
    private final MutableLiveData<Long> duration;
    /** 媒体缩略图。 */
    private final MutableLiveData<Bitmap> thumbnail;
    /** 媒体是否为视频。 */
    private final boolean isVideo;
    /** 是否标记为需要加载元数据。 */
    private final boolean needLoadMetadata;
    /**
     * Stored as given and exposed through getBitmapThumbnail; like getVideo, that getter name
     * drops the is prefix.
     */
    private final boolean isBitmapThumbnail;

    public MediaMetadata2(String url, String mimeType, MutableLiveData<Long> size, MutableLiveData<Long> duration, MutableLiveData<Bitmap> thumbnail, boolean isVideo, boolean needLoadMetadata, boolean isBitmapThumbnail) {
        // Null url, mimeType or LiveData holders are rejected here; the values inside the holders
        // may still be unset.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");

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

    public final boolean getBitmapThumbnail() {
        return isBitmapThumbnail;
    }

    public final boolean getVideo() {
        return isVideo;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails instanceof and is unequal.
        return other instanceof MediaMetadata2 && Intrinsics.areEqual(((MediaMetadata2) other).url, url);
    }

    @Override
    public int hashCode() {
        // 与 equals 保持一致，仅由 url 决定
        return url.hashCode();
    }

    @Override
    public String toString() {
        // Prints the LiveData holders through their own toString, not their current values.
        return "MediaMetadata(url=" + url + ", mimeType=" + mimeType + ", size=" + size + ", duration=" + duration + ", thumbnail=" + thumbnail + ", isVideo=" + isVideo + ", needLoadMetadata=" + needLoadMetadata + ", isBitmapThumbnail=" + isBitmapThumbnail + ")";
    }
}
