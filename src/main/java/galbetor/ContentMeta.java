/*
 * Immutable pair of a nullable content type and a content length, with value equality and hashing
 * over both fields.
 */
package galbetor;

import androidx.annotation.Nullable;

public final class ContentMeta {
    private final long contentLength;
    private final String contentType;

    public ContentMeta(@Nullable String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Nullable
    public final String getContentType() {
        return this.contentType;
    }

    public final long getContentLength() {
        return this.contentLength;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContentMeta)) {
            return false;
        } else {
            ContentMeta meta = (ContentMeta) other;
            if (!NullChecks.areEqual(this.contentType, meta.contentType)) {
                return false;
            }
            // Lengths are compared exactly, so equal types with different lengths are unequal.
            return this.contentLength == meta.contentLength;
        }
    }

    @Override
    public int hashCode() {
        // A null content type adds 0 to the hash, which matches equals treating two null types as
        // equal.
        int typeHash = 0;
        String type = this.contentType;
        if (type != null) {
            typeHash = type.hashCode();
        }

        return typeHash * 31 + Long.hashCode(this.contentLength);
    }

    @Override
    public String toString() {
        return "ContentMeta(contentType=" + this.contentType + ", contentLength=" + this.contentLength + ')';
    }
}
