/*
 * Describes one downloadable video for display: a changeable name, a fixed url, quality, show type
 * and thumbnail URL, a flag for bitmap thumbnails, and three LiveData holders for duration, size
 * and thumbnail that other code can update and observe. Companion.create assembles an instance
 * from a VideoResources and a VideoInfo. equals, hashCode and toString take in all nine fields in
 * constructor order.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

public final class DownloadVideo2 {
    /**
     * Single shared Companion, built with a null marker, through which create is reached.
     */
    public static final Companion Companion = new Companion(null);
    private String name;
    private final String quality;
    private final String url;
    private final String showType;
    private final String thumbnailUrl;
    private final boolean isBitmapThumbnail;
    private final MutableLiveData<Long> duration;
    private final MutableLiveData<Bitmap> thumbnail;
    private final MutableLiveData<Long> size;

    /**
     * Every reference parameter, including the three LiveData holders, goes through
     * Intrinsics.OooO0o with its name; hashCode later calls hashCode on each of them without a
     * null check.
     */
    public DownloadVideo2(String name, String url, MutableLiveData<Long> duration, MutableLiveData<Long> size, String quality,
                          String showType, boolean isBitmapThumbnail, String thumbnailUrl, MutableLiveData<Bitmap> thumbnail) {
        Intrinsics.OooO0o(name, "name");
        Intrinsics.OooO0o(url, "url");
        Intrinsics.OooO0o(duration, "duration");
        Intrinsics.OooO0o(size, "size");
        Intrinsics.OooO0o(quality, "quality");
        Intrinsics.OooO0o(showType, "showType");
        Intrinsics.OooO0o(thumbnailUrl, "thumbnailUrl");
        Intrinsics.OooO0o(thumbnail, "thumbnail");
        this.name = name;
        this.url = url;
        this.duration = duration;
        this.size = size;
        this.quality = quality;
        this.showType = showType;
        this.isBitmapThumbnail = isBitmapThumbnail;
        this.thumbnailUrl = thumbnailUrl;
        this.thumbnail = thumbnail;
    }

    public final MutableLiveData<Long> getDuration() {
        return this.duration;
    }

    public final String getName() {
        return this.name;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final String getShowType() {
        return this.showType;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final MutableLiveData<Long> getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * name is the only field that can change after construction; since equals and hashCode read
     * it, renaming an instance held in a HashSet or used as a HashMap key leaves it filed under
     * its old hash.
     */
    public final void setName(String str) {
        Intrinsics.OooO0o(str, "<set-?>");
        this.name = str;
    }

    /**
     * The same instance is equal at once; otherwise the nine fields are compared through
     * Intrinsics.OooO00o or != in constructor order, and the first difference returns false.
     */
    @Override public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DownloadVideo2)) {
                return false;
            }
            DownloadVideo2 downloadVideo = (DownloadVideo2) obj;
            if (!Intrinsics.OooO00o(this.name, downloadVideo.name)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.url, downloadVideo.url)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.duration, downloadVideo.duration)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.size, downloadVideo.size)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.quality, downloadVideo.quality)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.showType, downloadVideo.showType)) {
                return false;
            }
            if (this.isBitmapThumbnail != downloadVideo.isBitmapThumbnail) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.thumbnailUrl, downloadVideo.thumbnailUrl)) {
                return false;
            }
            if (!Intrinsics.OooO00o(this.thumbnail, downloadVideo.thumbnail)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override public int hashCode() {
        // 31-multiplier fold over name, url, duration, size, quality and showType in that order;
        // int overflow wraps silently.
        int hashCode = ((((((((((this.name.hashCode() * 31) + this.url.hashCode()) * 31) + this.duration.hashCode()) * 31)
                + this.size.hashCode()) * 31) + this.quality.hashCode()) * 31) + this.showType.hashCode()) * 31;
        boolean bitmapThumbnail = this.isBitmapThumbnail;
        if (bitmapThumbnail) {
            bitmapThumbnail = true;
        }
        // The boolean adds 1 when true and 0 when false before the thumbnail URL and thumbnail
        // holder are folded in.
        return ((((hashCode + (bitmapThumbnail ? 1 : 0)) * 31) + this.thumbnailUrl.hashCode()) * 31) + this.thumbnail.hashCode();
    }

    @Override public String toString() {
        String name = this.name;
        String url = this.url;
        MutableLiveData<Long> duration = this.duration;
        MutableLiveData<Long> size = this.size;
        String quality = this.quality;
        String showType = this.showType;
        boolean isBitmapThumbnail = this.isBitmapThumbnail;
        String thumbnailUrl = this.thumbnailUrl;
        MutableLiveData<Bitmap> thumbnail = this.thumbnail;
        // The text labels the object DownloadVideo, not DownloadVideo2.
        return "DownloadVideo(name=" + name + ", url=" + url + ", duration=" + duration + ", size=" + size +
                ", quality=" + quality + ", showType=" + showType + ", isBitmapThumbnail=" + isBitmapThumbnail + ", thumbnailUrl=" + thumbnailUrl + ", " +
                "thumbnail=" + thumbnail + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; this is the form used to create the static
         * Companion field.
         */
        public Companion(ReservedSlot80 marker) {
            this();
        }

        /**
         * Positional mapping into the constructor: videoInfo.getSizeLiveData fills the duration
         * slot, getProgressLiveData fills the size slot and getExtension becomes showType, while
         * the bitmap flag, thumbnail URL and bitmap LiveData come from videoResources.
         */
        public final DownloadVideo2 create(String name, VideoResources videoResources, VideoInfo videoInfo) {
            Intrinsics.OooO0o(name, "name");
            Intrinsics.OooO0o(videoResources, "resource");
            Intrinsics.OooO0o(videoInfo, "video");
            return new DownloadVideo2(name, videoInfo.getUrl(), videoInfo.getSizeLiveData(), videoInfo.getProgressLiveData(),
                    videoInfo.getQuality(), videoInfo.getExtension(), videoResources
                    .isBitmapThumbnail(), videoResources.getThumbnailUrl(), videoResources.getBitmapThumbnail());
        }
    }
}
