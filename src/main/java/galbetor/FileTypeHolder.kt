package galbetor

import java.util.Locale

@Retention(AnnotationRetention.SOURCE)
annotation class FileTypeHolder {

    companion object MimeTypeResolver {
        // Maps a MIME type to a file type code: 11 image, 12 video, 13 audio, 10 document, 2 other
        fun getFileType(mimeType: String?): Int {
            // Locale.ROOT keeps matching independent of the device language. Null is matched as an
            // empty string.
            val type = mimeType?.lowercase(Locale.ROOT) ?: ""
            return when{
                // Checks run in order, so a type containing both "image" and "video" maps to 11.
                type.contains("image") -> 11
                type.contains("video") -> 12
                type.contains("audio") -> 13
                FileUtils2.isDocumentMime(type) -> 10
                else -> 2
            }
        }
    }
}
