/*
 * Groups a list of VideoInfo entries under one output file name, with a thumbnail URL and a flag
 * passed on as the bitmap-thumbnail setting. prepareVideos hands every entry to VideoInfoLoader2,
 * and all of them share the one bitmapThumbnail LiveData, which is left out of equals, hashCode
 * and toString. Names are derived from fileName, the only field that can change, through
 * setFileName.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class VideoResources {

    private String fileName;

    private final List<VideoInfo> videos;

    private final boolean isBitmapThumbnail;

    private final String thumbnailUrl;
    private final MutableLiveData<Bitmap> bitmapThumbnail = new MutableLiveData<>();

    /**
     * Bit 4 of i forces the flag to true and bit 8 forces the thumbnail URL to the empty string; i
     * = 12 applies both.
     */
    public VideoResources(String str, List list, boolean z, String str2, int i, DefaultArgsMarker defaultConstructorMarker) {
        this(str, list, (i & 4) != 0 ? true : z, (i & 8) != 0 ? "" : str2);
    }

    public VideoResources(String fileName, List<VideoInfo> videos, boolean z, String thumbnailUrl) {
        ParameterChecks.checkNotNullParameter(fileName, "fileName");
        ParameterChecks.checkNotNullParameter(videos, "videos");
        ParameterChecks.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        this.fileName = fileName;
        this.videos = videos;
        this.isBitmapThumbnail = z;
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * With downloadPattern 1, only the first entry whose isVideo is true gets
     * shouldLoadImmediately true, and with any other value every entry gets true. For [image,
     * video, video] and pattern 1 the flags are false, true, false.
     */
    public final void prepareVideos(int downloadPattern) {
        boolean immediateLoad = downloadPattern == 1;
        boolean hasFirstVideo = false;

        for (VideoInfo videoInfo : videos) {
            boolean isFirstVideo = false;
            // The mime is rewritten on the listed VideoInfo itself before enqueueing, so the
            // loader sees video/m3u8.
            if (M3u8Utils.isM3u8ContentType(videoInfo.getMime())) {
                videoInfo.setMime("video/m3u8");
            }

            if (!hasFirstVideo && videoInfo.isVideo()) {
                isFirstVideo = true;
                hasFirstVideo = true;
            }

            boolean shouldLoadImmediately = !immediateLoad || isFirstVideo;
            VideoInfoLoader2.INSTANCE.enqueueLoad(videoInfo.getUrl(), videoInfo.getMime(),
                videoInfo.getProgressLiveData(), videoInfo.getSizeLiveData(),
                bitmapThumbnail, videoInfo.isVideo(), shouldLoadImmediately, isBitmapThumbnail);
        }
    }

    public final VideoInfo getPrimaryVideo() {
        for (VideoInfo videoInfo : videos) {
            if (videoInfo.isVideo()) {
                return videoInfo;
            }
        }

        // Returns the same first video entry that prepareVideos flags; an empty list, or one with
        // no videos, gives null.
        return null;
    }

    public final String getOutputFileName() {
        String extension = FileNames.extensionOf(fileName);

        // Only an extension equal to m3u8 is rewritten; any other name, including one with no
        // extension, comes back unchanged.
        if (ParameterChecks.areEqual(extension, "m3u8")) {
            return kotlin.text.OooOOO.OooOo0o(fileName, ".m3u8", ".mp4", false, 4, null);
        }

        return this.fileName;
    }

    public final String getFileBaseName() {
        return FileNames.baseNameOf(getOutputFileName());
    }

    public final MutableLiveData<Bitmap> getBitmapThumbnail() {
        return bitmapThumbnail;
    }

    public final List<VideoInfo> getVideos() {
        return videos;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final boolean isBitmapThumbnail() {
        return isBitmapThumbnail;
    }

    public final void setFileName(String value) {
        ParameterChecks.checkNotNullParameter(value, "value");

        // A name with its own extension is stored as given; otherwise the current extension is
        // appended, so with clip.mp4, setting holiday stores holiday.mp4, and if neither name has
        // an extension the bare value is kept.
        if (FileNames.extensionOf(value).length() > 0) {
            fileName = value;
        } else {
            // keep the current extension when the new name has none
            String fileExtension = FileNames.extensionOf(this.fileName);
            boolean hasExtension = fileExtension.length() != 0;

            if (hasExtension) {
                value = value + "." + fileExtension;
            }

            fileName = value;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof VideoResources)) {
            return false;
        }

        VideoResources videoResources = (VideoResources) other;

        if (!ParameterChecks.areEqual(this.fileName, videoResources.fileName)) {
            return false;
        }

        if (!ParameterChecks.areEqual(this.videos, videoResources.videos)) {
            return false;
        }

        if (this.isBitmapThumbnail != videoResources.isBitmapThumbnail) {
            return false;
        }

        return ParameterChecks.areEqual(this.thumbnailUrl, videoResources.thumbnailUrl);
    }

    @Override
    public int hashCode() {
        // setFileName changes this hash, so an instance should not be renamed while it is a key in
        // a hash-based collection.
        int result = this.fileName.hashCode();
        result = result * 31 + this.videos.hashCode();
        result = result * 31 + (this.isBitmapThumbnail ? 1 : 0);
        return result * 31 + this.thumbnailUrl.hashCode();
    }

    @Override
    public String toString() {
        return "VideoResources(fileName=" + this.fileName + ", videos=" + this.videos + ", isBitmapThumbnail=" + this.isBitmapThumbnail + ", thumbnailUrl=" + this.thumbnailUrl + ')';
    }
}
