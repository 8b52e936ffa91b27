/*
 * Value object holding a base URL plus a height and width kept as strings, all three required to
 * be non-null. equals, hashCode and toString all use every field, so two instances with the same
 * three strings are equal and hash alike. Getters exist only for baseUrl and height.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
public final class MediaRepresentation {
    private final String baseUrl;
    private final String height;
    private final String width;

    public MediaRepresentation(String baseUrl, String height, String width) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(width, "width");

        this.baseUrl = baseUrl;
        this.height = height;
        this.width = width;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaRepresentation)) {
            return false;
        } else {
            MediaRepresentation that = (MediaRepresentation)other;
            if (!Intrinsics.areEqual(this.baseUrl, that.baseUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.height, that.height)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.width, that.width);
            }
        }
    }

    public int hashCode() {
        // Combines the field hashes with multiplier 31 in the order baseUrl, height, width; no
        // null checks are needed because the constructor rejects null.
        int result = this.baseUrl.hashCode();
        result = result * 31 + this.height.hashCode();
        result = result * 31 + this.width.hashCode();
        return result;
    }

    public String toString() {
        // The printed label is Representation rather than the class name.
        return "Representation(baseUrl=" + this.baseUrl + ", height=" + this.height + ", width=" + this.width + ")";
    }
}
