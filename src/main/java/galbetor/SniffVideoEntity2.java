/*
 * Holds a sniffed video's source URL, a mutable parse type and a map of resources keyed by string.
 * applyParseType passes the current parse type to each resource's enqueueDownloads, so
 * setParseType must come first for a new type to take effect. Equality and hashing use all three
 * fields.
 */
package galbetor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SniffVideoEntity2 {
    private final String sourceUrl;
    private int parseType;
    private final Map<String, VideoResources2> resources;
    public SniffVideoEntity2(String sourceUrl, int parseType, Map<String, VideoResources2> resources) {
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.sourceUrl = sourceUrl;
        this.parseType = parseType;
        this.resources = resources;
    }

    public final int getParseType() {
        return this.parseType;
    }

    public final Map<String, VideoResources2> getResources() {
        // Returns the stored map object itself, so changes through it are visible to this entity
        // and change its equals and hashCode.
        return this.resources;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final List<VideoResources2> getResourceList() {
        return CollectionHelpersKt.toList((Iterable)this.resources.values());
    }

    public final void setParseType(int p1) {
        this.parseType = p1;
    }

    public final boolean hasResources() {
        return !this.resources.isEmpty();
    }

    public final void applyParseType() {
        Collection entryValues = this.resources.values();
        Iterator iter = entryValues.iterator();
        while (iter.hasNext()) {
            VideoResources2 videoResources = (VideoResources2) iter.next();
            // Resources are visited in the map's iteration order, and each gets the same parseType
            // value.
            videoResources.enqueueDownloads(this.parseType);
        }
    }

    public final void releaseSharedResources() {
        // Acts on the single VideoInfoLoader.INSTANCE, not on this entity's map, so the whole load
        // queue is cleared, not just entries from this entity.
        VideoInfoLoader.INSTANCE.clearLoadQueue();
    }

    public boolean equals(Object p7) {
        if (this == p7) {
            return true;
        }
        else if (!(p7 instanceof SniffVideoEntity2)) {
            return false;
        }
        else {
            if (!Intrinsics.areEqual(this.sourceUrl, ((SniffVideoEntity2)p7).sourceUrl)) {
                return false;
            }
            else if (this.parseType != ((SniffVideoEntity2)p7).parseType) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.resources, ((SniffVideoEntity2)p7).resources)) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Combines the fields as (h(url) * 31 + parseType) * 31 + h(resources); because parseType
        // can change, the hash changes after setParseType, so the entity must not be mutated while
        // it is a key in a hash-based collection.
        return (this.sourceUrl.hashCode() * 31 + this.parseType) * 31 + this.resources.hashCode();
    }

    public String toString() {
        return "SniffVideoEntity(sourceUrl=" + this.sourceUrl + ", parseType=" + this.parseType + ", resources=" + this.resources + ')';
    }
}
