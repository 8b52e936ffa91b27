/*
 * Immutable value object pairing a content type and a MIME type with a list of Representation
 * entries. All three constructor arguments are null-checked through Intrinsics, so equals and
 * hashCode read them directly: two instances are equal when all three fields are equal, and the
 * hash folds them in order with factor 31.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdaptationSetVariant {
    private final String contentType;
    private final String mimeType;
    private final List<Representation> representations;

    public AdaptationSetVariant(String contentType, String mimeType, List<Representation> representations) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(representations, "representations");
        this.contentType = contentType;
        this.mimeType = mimeType;
        // The caller's list is kept by reference, so mutating it afterwards changes this object's
        // equality and hash.
        this.representations = representations;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final List<Representation> getRepresentations() {
        return this.representations;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdaptationSetVariant)) {
            return false;
        }
        AdaptationSetVariant adaptationSetVariant = (AdaptationSetVariant) other;
        // The lists compare element by element in order, using Representation's own equals.
        return Intrinsics.areEqual(this.contentType, adaptationSetVariant.contentType) && Intrinsics.areEqual(this.mimeType, adaptationSetVariant.mimeType) && Intrinsics.areEqual(this.representations, adaptationSetVariant.representations);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: contentType hash a, mimeType hash b and list hash c give (a * 31 + b) * 31 + c,
        // with int overflow wrapping.
        return (((this.contentType.hashCode() * 31) + this.mimeType.hashCode()) * 31) + this.representations.hashCode();
    }

    public String toString() {
        return "AdaptationSet(contentType=" + this.contentType + ", mimeType=" + this.mimeType + ", representations=" + this.representations + ")";
    }
}
