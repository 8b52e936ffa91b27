/*
 * Value object that pairs a source URL and a mutable parse type with a map of video resources.
 * applyParseType pushes the current parse type into every resource through prepareVideos, so a
 * setParseType call reaches the resources only after applyParseType runs again. equals and
 * hashCode cover all three fields, so changing parseType also changes the hash.
 */
package galbetor;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SniffVideoEntity {

    private final String sourceUrl;

    private int parseType;

    private final Map<String, VideoResources> resources;

    public SniffVideoEntity(String sourceUrl, int parseType, Map<String, VideoResources> resources) {
        this.sourceUrl = sourceUrl;
        this.parseType = parseType;
        this.resources = resources;
    }

    public final int getParseType() {
        return parseType;
    }

    public final Map<String, VideoResources> getResources() {
        return resources;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final List<VideoResources> getResourceList() {
        return fx.o00Ooo((Iterable) this.resources.values());
    }

    public final void setParseType(int i) {
        this.parseType = i;
    }

    /**
     * True when the map has at least one entry; the constructor stores the given map reference.
     */
    public final boolean hasResources() {
        return !this.resources.isEmpty();
    }

    /**
     * Passes the parse type to every resource entry.
     */
    public final void applyParseType() {
        for (VideoResources videoResources : this.resources.values()) {
            videoResources.prepareVideos(this.parseType);
        }
    }

    public final void releaseEngine() {
        // Acts on the shared VideoInfoLoader2.INSTANCE and reads no state of this entity.
        VideoInfoLoader2.INSTANCE.clearQueue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SniffVideoEntity)) return false;
        SniffVideoEntity other = (SniffVideoEntity) o;

        // areEqual treats two nulls as equal, so null URLs or maps compare without throwing.
        if (!Intrinsics.areEqual(sourceUrl, other.sourceUrl)) return false;
        if (parseType != other.parseType) return false;
        if (!Intrinsics.areEqual(resources, other.resources)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Requires non-null sourceUrl and resources: a null in either throws NullPointerException
        // here, though equals accepts nulls. Each step multiplies by 31 before adding the next
        // field.
        int result = sourceUrl.hashCode();
        result = (31 * result) + parseType;
        result = (31 * result) + resources.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return "SniffVideoEntity(sourceUrl=" + sourceUrl + ", parseType=" + parseType + ", resources=" + resources + ')';
    }
}
