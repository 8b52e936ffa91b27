/*
 * Holds one downloadable media item: a file name, its VideoInfo2 sources, a thumbnail URL and a
 * bitmap-thumbnail flag. enqueueDownloads normalizes each source's MIME type and queues it on
 * VideoInfoLoader with the shared thumbnail LiveData, marking which entries are selected.
 * setFileName keeps an extension when the new name lacks one. Equality, hashing and toString cover
 * the name, videos, flag and URL, never the thumbnail bitmap.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.List;

public final class VideoResources2 {

    /**
     * Created empty for each instance and passed to every enqueueLoad call, so all sources share
     * one thumbnail holder.
     */
    private final MutableLiveData<Bitmap> thumbnailBitmap;

    private String fileName;

    private final boolean isBitmapThumbnail;

    private final List<VideoInfo2> videos;

    private final String thumbnailUrl;

    // Bits 4 and 8 of the mask select the default values for isBitmapThumbnail and thumbnailUrl
    public VideoResources2(String fileName, List videos, boolean isBitmapThumbnail, String thumbnailUrl, int defaultsMask, ReservedSlot80 marker) {
        // For example, mask 12 ignores both passed values, giving true and an empty URL, while
        // mask 0 keeps both.
        this(fileName, videos, (defaultsMask & 4) != 0 ? true : isBitmapThumbnail, (defaultsMask & 8) != 0 ? "" : thumbnailUrl);
    }

    public VideoResources2(String fileName, List<VideoInfo2> videos, boolean isBitmapThumbnail, String thumbnailUrl) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        this.fileName = fileName;
        // The list is stored as given, so later changes made through the caller's reference affect
        // downloads and equality.
        this.videos = videos;
        this.isBitmapThumbnail = isBitmapThumbnail;
        this.thumbnailUrl = thumbnailUrl;
        this.thumbnailBitmap = new MutableLiveData<>();
    }

    public final void enqueueDownloads(int mode) {
        boolean firstOnly;
        // Mode 1 selects only the first video entry; any other mode selects every entry. E.g. for
        // sources [image, video A, video B], mode 1 gives false, true, false, and mode 0 gives
        // true for all three.
        if (mode == 1) {
            firstOnly = true;
        } else {
            firstOnly = false;
        }

        boolean foundVideo = false;
        Iterator iterator = this.videos.iterator();

        while (iterator.hasNext()) {
            VideoInfo2 video = (VideoInfo2) iterator.next();
            // Sources recognized as M3U8 have their MIME rewritten to video/m3u8 on the shared
            // VideoInfo2 object before they are queued.
            if (MediaInfoReader.isM3u8Mime(video.getMime())) {
                video.setMime("video/" + "m3u8");
            }

            boolean selected;
            if (!foundVideo && video.isVideo()) {
                foundVideo = true;
                selected = true;
            } else {
                selected = false;
            }

            if (firstOnly && !selected) {
                selected = false;
            } else {
                selected = true;
            }

            VideoInfoLoader.INSTANCE.enqueueLoad(video.getUrl(), video.getMime(), video.getDownloadedBytesLiveData(), video.getFileSizeLiveData(), this.thumbnailBitmap, video.isVideo(), selected, this.isBitmapThumbnail);
        }

    }

    public final VideoInfo2 findSelectedVideo() {
        Iterator iterator = this.videos.iterator();

        while (iterator.hasNext()) {
            VideoInfo2 video = (VideoInfo2) iterator.next();
            // Matches the entry that mode 1 in enqueueDownloads selects: the first with isVideo
            // true, or null if there is none.
            if (video.isVideo()) {
                return video;
            }
        }

        return null;
    }

    public final String getResolvedFileName() {
        // Only when the extension equals m3u8 is the name passed with .m3u8 and .mp4 to the
        // kotlin.text helper; any other name is returned unchanged.
        return Intrinsics.areEqual(FileUtils.INSTANCE.getFileExtension(this.fileName), "m3u8") ? kotlin.text.OooOOO.OooOo0o(this.fileName, ".m3u8", ".mp4", false, 4, (Object) null) : this.fileName;
    }

    public final String getMimeType() {
        // Returns the resolved file name with its extension removed by FileUtils.
        return FileUtils.INSTANCE.removeFileExtension(this.getResolvedFileName());
    }

    public final MutableLiveData<Bitmap> getThumbnailBitmap() {
        return this.thumbnailBitmap;
    }

    public final List<VideoInfo2> getVideos() {
        return this.videos;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final boolean isBitmapThumbnail() {
        return this.isBitmapThumbnail;
    }

    public final void setFileName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        CharSequence newExtension = (CharSequence) FileUtils.INSTANCE.getFileExtension(value);
        boolean keepAsIs = false;
        if (newExtension.length() > 0) {
            keepAsIs = true;
        }

        // A value with its own extension replaces the name outright; otherwise the old extension,
        // if any, is appended. E.g. if the old extension is mp4 and value has none, the result is
        // value + '.mp4'; if the old name has no extension either, value is stored as is.
        if (keepAsIs) {
            this.fileName = value;
        } else {
            String oldExtension = FileUtils.INSTANCE.getFileExtension(this.fileName);
            if (oldExtension.length() == 0) {
                keepAsIs = true;
            }

            if (keepAsIs) {
                this.fileName = value;
            } else {
                this.fileName = value + '.' + oldExtension;
            }

        }
    }

    public String toString() {
        return "VideoResources(fileName=" + this.fileName + ", videos=" + this.videos + ", isBitmapThumbnail=" + this.isBitmapThumbnail + ", thumbnailUrl=" + this.thumbnailUrl + ')';
    }

    public int hashCode() {
        int fileNameHash = this.fileName.hashCode();
        int videosHash = this.videos.hashCode();
        int bitmapHash = this.isBitmapThumbnail ? 1 : 0;

        // Equivalent to ((31·fileNameHash + videosHash)·31 + flag)·31 + urlHash, over exactly the
        // fields that equals compares.
        return (bitmapHash + (31 * (31 * fileNameHash + videosHash))) * 31 + this.thumbnailUrl.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoResources2)) {
            return false;
        } else {
            VideoResources2 that = (VideoResources2) other;
            if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videos, that.videos)) {
                return false;
            } else if (this.isBitmapThumbnail != that.isBitmapThumbnail) {
                return false;
            } else {
                return Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl);
            }
        }
    }
}
