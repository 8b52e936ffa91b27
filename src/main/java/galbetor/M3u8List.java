/*
 * Immutable pairing of a list URL with its M3U8Play entries, compared by value. equals checks the
 * URL first and then the list. hashCode combines the same two fields, so equal objects hash alike.
 */
package galbetor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class M3u8List {

    private final String listUrl;

    private final List<M3U8Play> m3u8Plays;

    public M3u8List(String listUrl, List<M3U8Play> m3u8Plays) {
        Intrinsics.checkNotNullParameter(listUrl, "listUrl");
        Intrinsics.checkNotNullParameter(m3u8Plays, "m3u8Plays");
        this.listUrl = listUrl;
        this.m3u8Plays = m3u8Plays;
    }

    public final List<M3U8Play> getM3u8Plays() {
        return this.m3u8Plays;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof M3u8List)) {
            return false;
        }
        M3u8List m3u8List = (M3u8List) other;
        if (!Intrinsics.areEqual(this.listUrl, m3u8List.listUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.m3u8Plays, m3u8List.m3u8Plays);
    }

    @Override
    public int hashCode() {
        // For example, a URL hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67.
        return (this.listUrl.hashCode() * 31) + this.m3u8Plays.hashCode();
    }

    @Override
    public String toString() {
        return "M3U8List(listUrl=" + this.listUrl + ", m3u8Plays=" + this.m3u8Plays + ')';
    }
}
