/*
 * Maps a MIME type string to an integer media category through a singleton resolver held in the
 * annotation's constant. It uses lowercase substring tests in a fixed order, with the document
 * check last.
 */
package galbetor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Source retention keeps the annotation out of the compiled class, but its nested resolver is
 * still usable at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MediaTypes {

    MediaTypeResolver typeResolver = MediaTypeResolver.INSTANCE;

    final class MediaTypeResolver {
        static final MediaTypeResolver INSTANCE;

        static {
            MediaTypeResolver mediaTypeResolver = new MediaTypeResolver();
            INSTANCE = mediaTypeResolver;
        }

        private MediaTypeResolver() {
        }

        // 11 image, 12 video, 13 audio, 10 document, 2 anything else
        public final int resolveType(String mimeType) {
            String lowerMimeType;
            if (mimeType != null) {
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                lowerMimeType = mimeType.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerMimeType, "this as java.lang.String).toLowerCase(locale)");
            } else {
                // Null is treated as an empty string, so no substring test matches and only the
                // document check can still apply.
                lowerMimeType = "";
            }
            int mediaType = 2;
            // The order decides overlaps: "Image/PNG" lowercases to "image/png" and yields 11
            // before the later tests run.
            if (StringsKt.contains(lowerMimeType, "image", false)) {
                mediaType = 11;
            } else if (StringsKt.contains(lowerMimeType, "video", false)) {
                mediaType = 12;
            } else if (StringsKt.contains(lowerMimeType, "audio", false)) {
                mediaType = 13;
            } else if (FileUtilsKt.isDocumentMimeType(lowerMimeType)) {
                mediaType = 10;
            }

            return mediaType;
        }
    }
}
