/*
 * Immutable value that pairs a stream URL with a resolution string of the form width x height,
 * with equality and hashing over both fields. getWidth parses the part before the x. getLabel
 * rounds that width to the nearest ten and appends p, or returns auto when no width can be read.
 */
package galbetor;

import java.util.List;

import kotlin.text.Regex;

public final class M3U8Play {
    private final String resolution;
    private final String url;

    public M3U8Play(String str, String str2) {
        yl1.OooO0o(str, "url");
        yl1.OooO0o(str2, "resolution");
        this.url = str;
        this.resolution = str2;
    }

    public final String getLabel() {
        if (getWidth() == 0) {
            return "auto";
        }
        // Example: width 1918 gives 191.8, which rounds to 192, so the label is 1920p. Math.rint
        // rounds halves to even, so width 1925 gives 192.5, then 192, and also 1920p.
        return ((int) (float) Math.rint(getWidth() / 10.0f)) * 10 + "p";
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getWidth() {
        if (this.resolution.length() == 0) {
            return 0;
        }
        // A value without an x, such as 720, yields one part and so width 0. A non-numeric first
        // part makes parseInt throw NumberFormatException.
        List<String> split = new Regex("x").split(this.resolution, 0);
        if (split.size() < 2) {
            return 0;
        }
        return Integer.parseInt(split.get(0));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof M3U8Play)) {
            return false;
        }
        M3U8Play m3U8Play = (M3U8Play) obj;
        if (yl1.OooO00o(this.url, m3U8Play.url) && yl1.OooO00o(this.resolution, m3U8Play.resolution)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.url.hashCode() * 31) + this.resolution.hashCode();
    }

    @Override
    public String toString() {
        return "M3U8Play(url=" + this.url + ", resolution=" + this.resolution + ')';
    }
}
