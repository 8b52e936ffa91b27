/*
 * Holds one media stream's mime type, quality label and URL, plus LiveData for its total size and
 * downloaded bytes, which stay empty until a value is posted. getQualityNumber turns the label
 * into a number for ranking, and getFileExtension picks an override, the mime's extension or mp4.
 * Equality and hash use only mime, quality and url, so setMime changes the hash.
 */
package galbetor;

import androidx.lifecycle.MutableLiveData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoInfo2 {
    private String mime;
    private final String quality;
    private final MutableLiveData<Long> fileSize = new MutableLiveData<>();
    private final MutableLiveData<Long> downloadedBytes = new MutableLiveData<>();
    private final String url;
    /**
     * Empty, not null, means no extension override has been set.
     */
    private String fileExtension = "";

    public VideoInfo2(String mime, String quality, String url) {
        yl1.OooO0o(mime, "mime");
        yl1.OooO0o(quality, "quality");
        yl1.OooO0o(url, "url");
        this.mime = mime;
        this.quality = quality;
        this.url = url;
    }

    public final void setMime(String str) {
        yl1.OooO0o(str, "<set-?>");
        this.mime = str;
    }

    public final MutableLiveData<Long> getFileSizeLiveData() {
        return this.fileSize;
    }

    public final String getMime() {
        return this.mime;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final int getQualityNumber() {
        // The label "audio" ranks below every other quality as -1.
        if (yl1.OooO00o(this.quality, "audio")) {
            return -1;
        }
        try {
            // Takes the first run of digits: "1080p60" gives 1080, and a label with no digits
            // gives 0.
            Matcher matcher = Pattern.compile("(\\d+)").matcher(this.quality);
            if (matcher.find()) {
                String group = matcher.group();
                yl1.OooO0o0(group, "matcher.group()");
                return Integer.parseInt(group);
            }
            return 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final MutableLiveData<Long> getDownloadedBytesLiveData() {
        return this.downloadedBytes;
    }

    public final String getFileExtension() {
        String extension;
        if (this.fileExtension.length() == 0) {
            // Without an override the mime lookup decides, falling back to mp4 when it returns
            // null.
            extension = MimeTypeHelper.INSTANCE.getExtension(this.mime);
            if (extension == null) {
                extension = "mp4";
            }
        } else {
            extension = this.fileExtension;
        }
        return extension;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isVideo() {
        return kotlin.text.OooOOO.OooOooO(this.mime, "video", true);
    }

    public final void setFileExtension(String str) {
        yl1.OooO0o(str, "<set-?>");
        this.fileExtension = str;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoInfo2)) {
            return false;
        }

        VideoInfo2 other2 = (VideoInfo2) other;
        if (!yl1.OooO00o(this.mime, other2.mime)) {
            return false;
        }
        if (!yl1.OooO00o(this.quality, other2.quality)) {
            return false;
        }
        return true & yl1.OooO00o(this.url, other2.url);
    }

    @Override
    public int hashCode() {
        // Expands to mime*961 + quality*31 + url, in int arithmetic that may wrap.
        return this.url.hashCode() + ((this.quality.hashCode() + (this.mime.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Video(mime=" + this.mime + ", quality=" + this.quality + ", url=" + this.url + ')';
    }
}
