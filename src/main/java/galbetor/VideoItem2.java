package galbetor;

import android.net.Uri;
import android.text.TextUtils;

/**
 * One segment of a playlist read by M3u8Utils2: its url and duration, the key (method, uri, iv)
 * and the map (uri, byte range) that apply to it, and whether a discontinuity comes before it.
 */
public class VideoItem2 {
    private String sourceUrl;
    private float duration;
    private int index;
    private int seq;
    private boolean muted;
    private boolean thumbSet;
    private String originalPath;
    private String thumbPath;
    private String thumbUrl;
    private boolean originalSet;
    private boolean remoteSet;
    private String remoteUrl;
    private String name;

    /** muted is set when an EXT-X-DISCONTINUITY came before this segment. */
    public void setSource(String url, float duration, int index, int seq, boolean discontinue) {
        this.sourceUrl = url;
        this.duration = duration;
        this.index = index;
        this.seq = seq;
        this.muted = discontinue;
    }

    /** The EXT-X-KEY of the segment: originalPath holds the method, thumbPath the key uri, thumbUrl the iv. */
    public void setThumb(String method, String keyUrl, String iv) {
        this.thumbSet = true;
        this.originalPath = method;
        this.thumbPath = keyUrl;
        this.thumbUrl = iv;
    }

    /** The EXT-X-MAP of the segment: remoteUrl holds its uri, name its byte range. */
    public void setRemote(String uri, String byteRange) {
        this.remoteSet = true;
        this.remoteUrl = uri;
        this.name = byteRange;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public float getDuration() {
        return duration;
    }

    public int getSeq() {
        return seq;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isThumbSet() {
        return thumbSet;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /** Set only when the key must stay remote; nothing sets it yet, so a downloaded local key is preferred. */
    public boolean isOriginalSet() {
        return originalSet;
    }

    public boolean isRemoteSet() {
        return remoteSet;
    }

    public String getName() {
        return name;
    }

    /** Index 2 gives "local_2.key". */
    public String getLocalKeyName() {
        return "local_" + index + ".key";
    }

    /** Local file name of the segment, e.g. index 3 of ".../seg.TS" gives "video_3.ts". */
    public String getSourceVideoKey() {
        return "video_" + index + extensionOf(sourceUrl);
    }

    /** Local file name of the map, e.g. index 0 of ".../init.mp4" gives "init_video_0.mp4". */
    public String getRemoteVideoKey() {
        return "init_video_" + index + extensionOf(remoteUrl);
    }

    private static String extensionOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String lastSegment = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(lastSegment)) {
            return "";
        }
        return M3u8Utils2.getFileExtension(lastSegment.toLowerCase());
    }

    @Override
    public String toString() {
        return "duration=" + duration + ", index=" + index + ", seq=" + seq;
    }
}
