/*
 * Immutable value object holding a content type, a MIME type and a list of MediaRepresentation
 * entries. The constructor rejects null for each of the three through Intrinsics checks, which
 * lets equals and hashCode use every field without null handling.
 */
package galbetor;

import java.util.List;

public final class AdaptationSet {
    private final String contentType;
    private final String mimeType;
    private final List<MediaRepresentation> representations;

    public AdaptationSet(String contentType, String mimeType, List<MediaRepresentation> representations) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(representations, "representations");
        this.contentType = contentType;
        this.mimeType = mimeType;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // up here and alter equals and hashCode.
        this.representations = representations;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final List<MediaRepresentation> getRepresentations() {
        return this.representations;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdaptationSet)) {
            return false;
        }
        AdaptationSet adaptationSet = (AdaptationSet) other;
        // List equality is order-sensitive and relies on MediaRepresentation's equals for each
        // element.
        return Intrinsics.areEqual(this.contentType, adaptationSet.contentType) && Intrinsics.areEqual(this.mimeType, adaptationSet.mimeType) && Intrinsics.areEqual(this.representations, adaptationSet.representations);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // hash = (contentType.hash * 31 + mimeType.hash) * 31 + list.hash, so swapping the two
        // strings usually changes the result; overflow simply wraps.
        return (((this.contentType.hashCode() * 31) + this.mimeType.hashCode()) * 31) + this.representations.hashCode();
    }

    public String toString() {
        return "AdaptationSet(contentType=" + this.contentType + ", mimeType=" + this.mimeType + ", representations=" + this.representations + ")";
    }
}
