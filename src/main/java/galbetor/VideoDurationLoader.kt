/*
 * Resolves a video Uri to formatted duration text with MediaMetadataRetriever, returning "--:--"
 * when the metadata has no duration or reading it fails.
 */
package galbetor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.calculator.velrevel.load_util.core.LoadType

class VideoDurationLoader(context: Context) : ImageLoader2(context, LoadType.TYPE_DURATION) {
    override fun resolveKey(entity: Any): String {
        // The entity must be a Uri; any other type fails the cast.
        return extractDuration(entity as Uri)
    }

    protected fun extractDuration(path: Uri): String {
        var mmr: MediaMetadataRetriever? = null
        try {
            mmr = MediaMetadataRetriever()
            mmr.setDataSource(getContext().applicationContext, path)
            // The duration metadata is a string of milliseconds, parsed to a Long before
            // formatting.
            val dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return if (dur != null) {
                ImageUtils.formatDuration(dur.toLong())
            } else {
                "--:--"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released in every case, and a failure while releasing is ignored so it does not
            // replace the result.
            mmr?.let {
                try {
                    it.release()
                } catch (ignored: Exception) {
                }
            }
        }
        // Reached only after an exception.
        return "--:--";
    }
}
