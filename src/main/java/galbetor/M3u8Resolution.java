/*
 * Value object that pairs a playback URL with a resolution string such as "1280x720" and derives a
 * quality label from the number before "x". equals and hashCode both use the URL and the
 * resolution.
 */
package galbetor;

import java.util.List;

import kotlin.text.Regex;

public final class M3u8Resolution {
    /**
     * 视频播放链接
     */
    private final String url;
    /**
     * 视频分辨率
     */
    private final String resolution;

    public M3u8Resolution(String url, String resolution) {
        this.url = url;
        this.resolution = resolution;
    }


    /**
     * 分辨率标签
     */
    public final String getLabel() {
        // The width is rounded to the nearest ten, so 1278 gives "1280p", and a width of 0 gives
        // "auto".
        return getWidth() == 0 ? "auto" : (int) (float) Math.rint((float) getWidth() / 10) * 10 + "p";
    }

    public final String getUrl() {
        return url;
    }

    /**
     * 解析分辨率中 "x" 前的宽度，格式不符时返回 0
     */
    public final int getWidth() {
        // An empty string, or one with no "x" (which splits into a single piece), gives 0.
        if (resolution.isEmpty()) return 0;
        List<String> result = new Regex("x").split(resolution, 0);
        if (result.size() < 2) return 0;
        // Only the first piece is parsed, and a non-numeric prefix throws NumberFormatException.
        return Integer.parseInt(result.get(0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof M3u8Resolution)) return false;
        M3u8Resolution that = (M3u8Resolution) o;
        if (!url.equals(that.url)) return false;
        if (!resolution.equals(that.resolution)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = url.hashCode();
        result = 31 * result + resolution.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "M3U8Play(url=" + url + ", resolution=" + resolution + ")";
    }
}
