/*
 * Turns a path string into its duration text, which serves as the load key. It wraps the path in a
 * File, reads duration metadata with MediaMetadataRetriever and formats the milliseconds through
 * ImageUtils.formatDuration.
 */
package galbetor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.calculator.velrevel.load_util.core.LoadType

import java.io.File

class PathDurationLoader(context: Context) : ImageLoader2(context, LoadType.TYPE_DURATION ) {
    override fun resolveKey(data: Any): String {
        // The cast sits outside the try block, so data that is not a String throws here.
        return  extractDuration(data as String)
    }
    protected fun extractDuration(path: String): String {
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(getContext().applicationContext, Uri.fromFile(File(path)))
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing duration, or a parse or retriever exception, falls through to "--:--". The
            // finally block releases the retriever before either return.
            duration?.let {
                return ImageUtils.formatDuration(it.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever?.let {
                try {
                    it.release()
                } catch (ignored: Exception) {
                    // release failures are ignored
                }
            }
        }
        return "--:--"
    }
}
