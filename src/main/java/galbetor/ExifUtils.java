/*
 * Static helpers that decide whether EXIF orientation matters: two rotation tests on an ExifInfo,
 * and a policy check that picks which MIME types get EXIF handling.
 */
package galbetor;

import coil.decode.ExifOrientationPolicy;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public abstract class ExifUtils {
    private static final Set<String> EXIF_MIME_TYPES = kotlin.collections.SetsKt.setOf(new String[]{"image/jpeg", "image/webp", "image/heic", "image/heif"});

    public static final boolean hasOrientation(ExifInfo getHasOrientation) {
        // Any positive rotation counts; zero or a negative value means no orientation.
        return getHasOrientation.getRotationDegrees() > 0;
    }

    public static final boolean isSwappedDimensions(ExifInfo getIsSwappedDimensions) {
        // A quarter or three-quarter turn swaps width and height; a 180 degree turn does not.
        return getIsSwappedDimensions.getRotationDegrees() == 90 || getIsSwappedDimensions.getRotationDegrees() == 270;
    }

    public static final boolean shouldApplyExif(ExifOrientationPolicy policy, String mimeType) {
        boolean result;
        switch (policy) {
            case RESPECT_PERFORMANCE:
                // Only JPEG, WebP, HEIC and HEIF qualify, and a null MIME type gives false.
                result = mimeType != null && EXIF_MIME_TYPES.contains(mimeType);
                break;
            case IGNORE:
                result = false;
                break;
            case RESPECT_ALL:
                result = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
