/*
 * Classifies MIME strings into integer type codes, maps those codes onto AllFile categories, and
 * lists the codes grouped under a code. typeCodeOf feeds categoryOf: the lowercased MIME string is
 * tested by substring in a fixed order, and the first match wins. Because the annotation is kept
 * only in source, the MIME_MAPPER field is the shared entry point.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.calculator.velrevel.filemgr.data.AllFile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * MIME TYPE编码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MimeCategory {

    /**
     * Maps MIME types / prefixes to internal type codes.
     */
    MimeTypeMapper MIME_MAPPER = MimeTypeMapper.INSTANCE;

    final class MimeTypeMapper {
        static final MimeTypeMapper INSTANCE = new MimeTypeMapper();

        private MimeTypeMapper() {
        }

        /**
         * Maps a MIME type to the internal type code.
         *
         * @param mimeType the MIME type to map.
         * @return the internal type code.
         */
        public final int typeCodeOf(String mimeType) {
            String lowerCase;
            // Null input becomes the empty string. So does a null from lowercasing. The empty
            // string fails every substring test and reaches the document check.
            if (mimeType != null) {
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Locale.ROOT makes lowercasing independent of the device language, so
                // locale-specific case rules cannot change a match.
                lowerCase = mimeType.toLowerCase(locale);
                if (lowerCase == null) {
                    lowerCase = "";
                }
            } else {
                lowerCase = "";
            }
            // These are substring tests, not prefix tests: "IMAGE/PNG" lowercases to "image/png"
            // and returns 11, and any type that contains "image" anywhere also matches.
            if (StringsKt.contains(lowerCase, "image", false)) {
                return 11;
            }
            if (StringsKt.contains(lowerCase, "video", false)) {
                return 12;
            }
            if (StringsKt.contains(lowerCase, "audio", false)) {
                return 13;
            }
            if (StringsKt.contains(lowerCase, "vnd.android.package-archive", false)) {
                return 7;
            }
            return FileUtilsKt.isDocumentMimeType(lowerCase) ? 10 : 2;
        }

        public final AllFile categoryOf(int typeCode) {
            switch (typeCode) {
                case 10:
                    return AllFile.Documents;
                case 11:
                    return AllFile.Images;
                case 12:
                    return AllFile.Videos;
                case 13:
                    return AllFile.Audio;
                // Codes with no case here, such as 2 and 7 from typeCodeOf, map to Other.
                default:
                    return AllFile.Other;
            }
        }

        /**
         * Related internal type codes (e.g. document types) for a given category code.
         */
        public final int[] relatedTypes(final int typeCode) {
            // The returned array always starts with the requested code, and an unknown code yields
            // a one-element array.
            return switch (typeCode) {
                case 2 -> new int[]{2, 7, 8, 9};
                case 10 -> new int[]{10, 3, 4, 5, 6};
                case 11 -> new int[]{11, 1};
                case 12 -> new int[]{12};
                case 13 -> new int[]{13};
                default -> new int[]{typeCode};
            };
        }
    }
}
