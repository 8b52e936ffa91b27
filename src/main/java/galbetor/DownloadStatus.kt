/*
 * Defines the integer download states as constants on a source-retained annotation, and turns a
 * state into the text shown for a download. That text is a localized string resource, or the
 * caller's speed string while the download is running.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.R

/**
 * SOURCE retention means the annotation itself is dropped at compile time. Only the companion's
 * constants and getStatusText exist at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DownloadStatus {
    companion object StatusTextHelper {
        /**
         * 代表下载中
         */
        const val STATUS_DOWNLOAD = 2
        const val STATUS_LINKING = 1
        const val STATUS_PAUSE = 3
        const val STATUS_NOT_NETWORK = 4
        const val STATUS_TIMEOUT = 5
        const val STATUS_INVALID_LINK = 6
        const val STATUS_WAIT_WIFI = 7
        const val STATUS_NOT_SPACE_AVAILABLE = 9
        
        /**
         * No constant uses 8. Any unlisted value, such as 0 or 8, yields an empty string. For
         * example, getStatusText(2, ctx, "1.2 MB/s") returns "1.2 MB/s" unchanged.
         */
        fun getStatusText(status : Int, context : Context, speed : String) : String {
            return when (status) {
                STATUS_LINKING -> context.getString(R.string.linking)
                STATUS_DOWNLOAD -> speed
                STATUS_PAUSE -> context.getString(R.string.paused)
                STATUS_NOT_NETWORK -> context.getString(R.string.no_network)
                STATUS_TIMEOUT -> context.getString(R.string.timeout)
                STATUS_INVALID_LINK -> context.getString(R.string.invalid_link)
                STATUS_WAIT_WIFI -> context.getString(R.string.waiting_for_wifi)
                STATUS_NOT_SPACE_AVAILABLE -> context.getString(R.string.download_space_not_available)
                else -> ""
            }
        }
    }
}
