/*
 * Maps mime types and file extensions to integer category ids, and maps a category back to the
 * type ids it covers and to an AllFile value. Many of the companion's functions are aliases that
 * forward to mimeCategory or categoryToTypes.
 */
package galbetor

import com.calculator.velrevel.filemgr.data.AllFile
import java.util.Locale

/**
 * Category ids: 2 other, 7 apk, 10 documents, 11 images, 12 videos, 13 audio.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FileCategory {
    companion object Helper {
        /**
         * Expands a category into its type ids, so 11 gives [11, 1], while an unlisted id such as
         * 7 gives a one-element array holding itself.
         */
        fun categoryToTypes(category: Int): IntArray {
            return when (category) {
                10 -> intArrayOf(10, 3, 4, 5, 6)
                11 -> intArrayOf(11, 1)
                12 -> intArrayOf(12)
                13 -> intArrayOf(13)
                2 -> intArrayOf(2, 7, 8, 9)
                else -> intArrayOf(category)
            }
        }
        val helper: Helper
            get() = this

        fun getTypeIds(category: Int): IntArray = categoryToTypes(category)

        fun fromType(category: Int) = categoryToAllFile(category)

        fun toCategory(mimeType: String?): Int = mimeCategory(mimeType)

        fun category(mimeType: String?): Int = mimeCategory(mimeType)

        fun getCategoryId(mimeType: String?): Int = mimeCategory(mimeType)

        fun getFileType(mimeType: String?): Int = mimeCategory(mimeType)

        /** Category of a file extension, through its mime type. */
        fun typeOf(extension: String?): Int = mimeCategory(FileNameParser.mimeForExtension(extension))

        /**
         * Only 10, 11, 12 and 13 have their own AllFile value, so every other id, 2 and 7
         * included, gives AllFile.Other.
         */
        fun categoryToAllFile(category: Int) = when (category) {
            13 -> AllFile.Audio
            11 -> AllFile.Images
            12 -> AllFile.Videos
            10 -> AllFile.Documents
            else -> AllFile.Other
        }

        fun mimeCategory(mimeType: String?): Int {
            val mime = mimeType?.lowercase(Locale.ROOT) ?: ""
            return when {
                // Prefixes are tested in order on the lowercased text, so "image/png" gives 11 and
                // "application/pdf" falls through to the keyword test, giving 10.
                mime.startsWith("image") -> 11
                mime.startsWith("video") -> 12
                mime.startsWith("audio") -> 13
                mime.startsWith("application/vnd.android.package-archive") -> 7
                FileUtils2.isDocumentMime(mime) -> 10
                else -> 2
            }
        }
    }
}
