/*
 * Value holder for one downloadable video: its name, URL, quality, type string, thumbnail source
 * and three LiveData holders for size, duration and thumbnail bitmap. equals, hashCode and
 * toString cover all nine fields, and name is the only field that can change after construction.
 * Companion.create builds an instance from a VideoResources2 and a VideoInfo2.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

public final class DownloadVideo {

    /**
     * The LiveData fields hold the exact objects passed to the constructor, not copies, so updates
     * the caller posts reach observers of these getters.
     */
    private final MutableLiveData<Bitmap> thumbnail;
    private final MutableLiveData<Long> duration;
    private final boolean isBitmapThumbnail;
    private final MutableLiveData<Long> size;
    private final String thumbnailUrl;
    private final String showType;
    private final String quality;
    private final String url;

    private String name;
    public static final Companion Companion = new Companion(null);

    /**
     * Rejects a null for every reference argument before storing any field, so hashCode can call
     * hashCode on each field without null checks.
     */
    public DownloadVideo(String name, String url, MutableLiveData<Long> duration, MutableLiveData<Long> size, String quality, String showType, boolean isBitmapThumbnail, String thumbnailUrl, MutableLiveData<Bitmap> thumbnail) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(quality, "quality");
        Intrinsics.checkNotNullParameter(showType, "showType");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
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

    /**
     * Keeps the constructor's non-null rule. Because name feeds equals and hashCode, renaming an
     * instance held in a hash set or used as a map key breaks lookup, so remove it first and
     * reinsert it afterwards.
     */
    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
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

    public final MutableLiveData<Bitmap> getThumbnail() {
        return this.thumbnail;
    }

    public final MutableLiveData<Long> getSize() {
        return this.size;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Compares the fields in constructor order with Intrinsics.areEqual and returns false at the
     * first mismatch; the boolean is compared directly.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadVideo)) {
            return false;
        }
        DownloadVideo that = (DownloadVideo) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, that.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, that.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quality, that.quality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showType, that.showType)) {
            return false;
        }
        if (this.isBitmapThumbnail != that.isBitmapThumbnail) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields that equals uses with multiplier 31, so equal objects get
        // equal hashes. Through i, the boolean adds 1 when true and 0 when false.
        int result = ((((((this.name.hashCode() * 31) + this.url.hashCode()) * 31) + this.duration.hashCode()) * 31) + this.size.hashCode()) * 31;
        String str = this.quality;
        int i = 1;
        int result2 = (((result + str.hashCode()) * 31) + this.showType.hashCode()) * 31;
        boolean z = this.isBitmapThumbnail;
        if (!z) {
            i = 0;
        }
        return ((((result2 + i) * 31) + this.thumbnailUrl.hashCode()) * 31) + this.thumbnail.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadVideo(name=" + this.name + ", url=" + this.url + ", duration=" + this.duration + ", size=" + this.size + ", quality=" + this.quality + ", showType=" + this.showType + ", isBitmapThumbnail=" + this.isBitmapThumbnail + ", thumbnailUrl=" + this.thumbnailUrl + ", thumbnail=" + this.thumbnail + ")";
    }

    public static final class Companion {

        /**
         * Public constructor whose marker argument is ignored; it only runs the private
         * constructor, so Companion holds no state.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Copies the video's URL, quality, extension and two LiveData holders, plus the resource's
         * thumbnail flag, URL and bitmap LiveData, into a new DownloadVideo. A null argument fails
         * the checks before anything is read.
         */
        public final DownloadVideo create(String name, VideoResources2 resource, VideoInfo2 video) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(resource, "resource");
            Intrinsics.checkNotNullParameter(video, "video");

            return new DownloadVideo(name, video.getUrl(), video.getFileSizeLiveData(), video.getDownloadedBytesLiveData(), video.getQuality(), video.getFileExtension(), resource.isBitmapThumbnail(), resource.getThumbnailUrl(), resource.getThumbnailBitmap());
        }
    }
}
