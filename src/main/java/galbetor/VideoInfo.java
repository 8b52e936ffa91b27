/*
 * Describes one media stream by its mime type, quality label and URL. It also holds two
 * MutableLiveData<Long> objects, one for size and one for progress, and an extension that starts
 * empty. getHeight reads the first run of digits in the quality label. While no extension is
 * stored, getExtension derives one from the mime type. equals and hashCode use only mime, quality
 * and url.
 */
package galbetor;

import androidx.lifecycle.MutableLiveData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoInfo {
    private final MutableLiveData<Long> sizeLiveData;
    private String mime;
    private final String quality;
    private final String url;
    private final MutableLiveData<Long> progressLiveData;
    private String extension;

    public VideoInfo(String mime, String quality, String url) {
        Intrinsics.checkNotNullParameter(mime, "mime");
        Intrinsics.checkNotNullParameter(quality, "quality");
        Intrinsics.checkNotNullParameter(url, "url");
        this.mime = mime;
        this.quality = quality;
        this.url = url;
        this.sizeLiveData = new MutableLiveData<Long>();
        this.progressLiveData = new MutableLiveData<Long>();
        // An empty extension means getExtension looks the value up from the mime type;
        // setExtension("") brings that lookup back.
        this.extension = "";
    }

    public final String getMime() {
        return this.mime;
    }

    public final void setMime(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.mime = str;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final String getUrl() {
        return this.url;
    }

    public final MutableLiveData<Long> getProgressLiveData() {
        return this.progressLiveData;
    }

    public final MutableLiveData<Long> getSizeLiveData() {
        return this.sizeLiveData;
    }

    public final int getHeight() {
        // Only the exact label "audio" gives -1, so callers can tell it apart from 0, which means
        // no digits were found.
        if (Intrinsics.areEqual(this.quality, "audio")) {
            return -1;
        }
        try {
            Pattern pattern = Pattern.compile("(\\d+)");
            Matcher matcher = pattern.matcher(this.quality);
            // find takes the first run of digits: "720p" gives 720, "1080p60" gives 1080, and "HD"
            // gives 0.
            if (matcher.find()) {
                String group = matcher.group();
                Intrinsics.checkNotNullExpressionValue(group, "matcher.group()");
                return Integer.parseInt(group);
            }
            return 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final String getExtension() {
        Object obj;
        // obj is only a flag, non-null when no extension has been stored.
        if (this.extension.length() == 0) {
            obj = 1;
        } else {
            obj = null;
        }
        if (obj != null) {
            String exten = MimeTypes.INSTANCE.getExtensionFromMimeType(this.mime);
            if (exten == null) {
                // A mime type with no mapping in MimeTypes falls back to "mp4".
                return "mp4";
            }
            return exten;
        }
        return this.extension;
    }

    public final boolean isVideo() {
        return kotlin.text.OooOOO.OooOooO(this.mime, "video", true);
    }

    public final void setExtension(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.extension = str;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoInfo)) return false;

        VideoInfo video = (VideoInfo) o;
        // The extension and both live data objects are left out, but mime can be changed by
        // setMime, which changes equality and the hash.
        if (!Intrinsics.areEqual(mime, video.mime)) return false;
        if (!Intrinsics.areEqual(quality, video.quality)) return false;
        if (!Intrinsics.areEqual(url, video.url)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = mime.hashCode();
        result = 31 * result + quality.hashCode();
        result = 31 * result + url.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Video(mime=" + mime + ", quality=" + quality + ", url=" + url + ")";
    }
}
