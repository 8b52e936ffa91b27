/*
 * Holds one video entry. init sets the URL, which also becomes the sort name, along with duration,
 * index, priority and autoplay. setRemoteSource and setManifestSource attach a remote file with a
 * local path, or a manifest with cover and key URLs, and set the matching flag. Cache file names
 * combine the index with a lowercase extension taken from a URL's last path segment.
 */
package galbetor;

import android.net.Uri;
import android.text.TextUtils;

public class VideoItem implements Comparable<VideoItem> {
    private int index;
    private String localPath;
    private String keyUrl;
    private String coverUrl;
    private String manifestUrl;
    private String videoUrl;
    private String remoteUrl;
    private int priority;
    private long resumePosition;
    private boolean autoPlay;
    private boolean hasRemote;
    private boolean hasManifest;
    private String name;
    private float duration;
    private boolean hasFlag;


    public String getLocalPath() {
        return localPath;
    }

    @Override
    public int compareTo(VideoItem o) {
        // Orders by name, which init sets to the URL; if either item's name is still null, the
        // call throws NullPointerException.
        return this.name.compareTo(o.name);
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Example: index 3 with a videoUrl whose last segment is "Clip.MP4" gives "init_video_3" plus
     * what M3u8Utils returns for "clip.mp4". With an empty URL or no last segment, the result is
     * "init_video_3".
     */
    public String getVideoCacheName() {
        int index = this.index;
        String fileExt = "";
        if (!TextUtils.isEmpty(videoUrl)) {
            Uri uri = Uri.parse(videoUrl);
            String lastSegment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(lastSegment)) {
                fileExt = M3u8Utils.getFileExtension(lastSegment.toLowerCase());
            }
        }
        return "init_video_" + index + fileExt;
    }
    /**
     * Takes its extension from remoteUrl instead; before setRemoteSource, remoteUrl is null, so
     * the name is "init_video_" plus the index alone.
     */
    public String getRemoteCacheName() {
        int index = this.index;
        String fileExt = "";
        if (!TextUtils.isEmpty(remoteUrl)) {
            Uri uri = Uri.parse(remoteUrl);
            String lastSegment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(lastSegment)) {
                fileExt = M3u8Utils.getFileExtension(lastSegment.toLowerCase());
            }
        }
        return "init_video_" + index + fileExt;
    }
    public String getManifestUrl() {
        return manifestUrl;
    }

    public String getKeyUrl() {
        return keyUrl;
    }


    /**
     * Example: index 3 gives "local_3.key".
     */
    public String getLocalKeyName() {
        int index = this.index;
        return "local_" + index + ".key";
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean hasRemoteSource() {
        return hasRemote;
    }



    public void init(String url, float duration, int index, int priority, boolean autoPlay) {
        this.videoUrl = url;
        this.name = url;
        this.duration = duration;
        this.index = index;
        this.priority = priority;
        this.autoPlay = autoPlay;
        // Each init clears any earlier resume position.
        this.resumePosition = 0L;
    }

    public boolean hasManifestSource() {
        return this.hasManifest;
    }

    public boolean hasFlagSet() {
        return hasFlag;
    }

    public void setRemoteSource(String remoteUrl, String localPath) {
        this.hasRemote = true;
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
    }












    @Override
    public String toString() {
        return "duration=" + duration + ", index=" + index + ", name=" + name;
    }

    public void setManifestSource(String coverUrl, String manifestUrl, String keyUrl) {
        this.hasManifest = true;
        this.coverUrl = coverUrl;
        this.manifestUrl = manifestUrl;
        this.keyUrl = keyUrl;

    }
}
