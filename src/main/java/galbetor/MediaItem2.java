/*
 * Holds the state of one media item, filled by three setters. setMediaInfo stores the path,
 * duration, index, count and looping and resets the position. setUrlInfo stores the url and title
 * and marks the item playable. setNameInfo stores the cover, display name and fallback url and
 * marks the item completed. Items sort by name, which setMediaInfo sets to the path. The index,
 * together with the file extension of the path or url, builds the local key and the initial video
 * names.
 */
package galbetor;

import android.net.Uri;
import android.text.TextUtils;

public class MediaItem2 implements Comparable {
    private boolean completed;
    private int count;
    private String coverUrl;
    private float duration;
    private String displayName;
    private String fallbackUrl;
    private int index;
    private boolean looping;
    private boolean muted;
    private String name;
    private String path;
    private boolean playable;
    private long position;
    private String title;
    private String url;

    /**
     * For index 3 this gives local_3.key; index stays 0 until setMediaInfo runs.
     */
    public String getLocalKey() {
        return "local_" + index + ".key";
    }

    /**
     * Orders by name, which is the path from setMediaInfo; throws NullPointerException if either
     * item has no name yet.
     */
    public int compareTo2(MediaItem2 other) {
        return name.compareTo(other.name);
    }

    public float getDuration() {
        return duration;
    }

    public String getInitVideoUrlName() {
        String suffix = "";
        // An empty path or last segment leaves the suffix empty, so index 2 with no path gives
        // init_video_2.
        if (!TextUtils.isEmpty(path)) {
            String lastPathSegment = Uri.parse(path).getLastPathSegment();
            if (!TextUtils.isEmpty(lastPathSegment)) {
                suffix = FileNameUtils.getExtension(lastPathSegment.toLowerCase());
            }
        }
        return "init_video_" + index + suffix;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Same naming as getInitVideoUrlName, but the extension comes from url instead of path.
     */
    public String getFallbackInitVideoName() {
        String suffix = "";
        if (!TextUtils.isEmpty(url)) {
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (!TextUtils.isEmpty(lastPathSegment)) {
                suffix = FileNameUtils.getExtension(lastPathSegment.toLowerCase());
            }
        }
        return "init_video_" + index + suffix;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    /**
     * Returns displayName from setNameInfo, not the name field used for ordering.
     */
    public String getName() {
        return displayName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setMediaInfo(String path, float duration, int index, int count, boolean looping) {
        this.path = path;
        // name copies path, so compareTo orders items by path.
        this.name = path;
        this.duration = duration;
        this.index = index;
        this.count = count;
        this.looping = looping;
        position = 0;
    }

    public void setUrlInfo(String url, String title) {
        this.playable = true;
        this.url = url;
        this.title = title;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setNameInfo(String coverUrl, String displayName, String fallbackUrl) {
        this.completed = true;
        this.coverUrl = coverUrl;
        this.displayName = displayName;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a MediaItem2 throws ClassCastException.
        return compareTo2((MediaItem2) o);
    }

    @Override
    public String toString() {
        return "duration=" + duration + ", index=" + index + ", name=" + name;
    }
}
