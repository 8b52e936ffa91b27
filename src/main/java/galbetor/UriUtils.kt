package galbetor

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * File paths of picked or cropped images.
 */
object UriUtils {

    /**
     * A file: Uri gives its path; a content: Uri gives the file the provider reports in its data
     * column. Anything else, or a provider without that column, gives null.
     */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
                )?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            else -> null
        }
    }
}
