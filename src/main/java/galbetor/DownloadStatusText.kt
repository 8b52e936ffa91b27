/*
 * Maps an integer download status to the text shown for it, using a resolver kept in the companion
 * of a source-retained annotation class.
 */
package galbetor

import android.content.Context
import com.calculator.velrevel.R

@Retention(AnnotationRetention.SOURCE)
annotation class DownloadStatusText {
    companion object StatusTextResolver {
        fun getStatusText(status: Int, context: Context, speed: String): String {
            return when (status) {
                1 -> context.getString(R.string.linking)
                // Status 2 shows the caller's speed string rather than a resource, so the text
                // follows progress.
                2 -> speed
                3 -> context.getString(R.string.paused)
                4 -> context.getString(R.string.no_network)
                5 -> context.getString(R.string.timeout)
                6 -> context.getString(R.string.invalid_link)
                7 -> context.getString(R.string.waiting_for_wifi)
                9 -> context.getString(R.string.download_space_not_available)
                else -> ""
            }
        }
    }
}
