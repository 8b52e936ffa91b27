/*
 * Value pair of a content type string, which may be null, and a content length. equals, hashCode
 * and toString are built from both fields.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeResult {
    private final String contentType;
    private final long contentLength;

    public final long getContentLength() {
        return this.contentLength;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoSizeResult)) {
            return false;
        } else {
            VideoSizeResult that = (VideoSizeResult)other;
            if (!Intrinsics.areEqual(this.contentType, that.contentType)) {
                return false;
            } else {
                return this.contentLength == that.contentLength;
            }
        }
    }

    public int hashCode() {
        // A null contentType hashes as 0, in line with the null-tolerant comparison in equals.
        int result = this.contentType == null ? 0 : this.contentType.hashCode();
        result = result * 31 + Long.hashCode(this.contentLength);
        return result;
    }

    public String toString() {
        // The printed label is ContentMeta rather than the class name.
        return "ContentMeta(contentType=" + this.contentType + ", contentLength=" + this.contentLength + ")";
    }

    public VideoSizeResult(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }
}
