/*
 * Reports video player actions as named analytics events. Each method makes one
 * AnalyticsManager.sendEventNoFlag call, some with a one-entry parameter map built at call time,
 * while reportLoading, reportError and reportReady send nothing. The object holds no state, so
 * calls can come in any order.
 */
package galbetor

import com.calculator.velrevel.player.view.VideoPlayView

object VideoAnalytics {

    fun reportPrevious(type: String) {
        val params = LinkedHashMap<String, String>()
        params["type"] = type
        AnalyticsManager.sendEventNoFlag("video_previous", params)
    }

    fun reportBack() {
        AnalyticsManager.sendEventNoFlag("video_back")
    }

    fun reportLoading() {
    }

    fun reportCapture() {
        AnalyticsManager.sendEventNoFlag("video_capture")
    }

    /**
     * The flag becomes the type parameter: true sends lock and false sends unlock.
     */
    fun reportLock(isLock: Boolean) {
        val params = LinkedHashMap<String, String>()
        params["type"] = if (isLock) "lock" else "unlock"
        AnalyticsManager.sendEventNoFlag("video_lock", params)
    }

    fun reportOpen(from: String) {
        val params = LinkedHashMap<String, String>()
        params["from"] = from
        AnalyticsManager.sendEventNoFlag("video_open", params)
    }

    fun reportNext(type: String) {
        val params = LinkedHashMap<String, String>()
        params["type"] = type
        AnalyticsManager.sendEventNoFlag("video_next", params)
    }

    fun reportPlay() {
        AnalyticsManager.sendEventNoFlag("video_play")
    }

    fun reportPause() {
        AnalyticsManager.sendEventNoFlag("video_pause")
    }

    fun reportError() {
    }

    fun reportSilenceClick(value: String) {
        val params = LinkedHashMap<String, String>()
        params["type"] = value
        AnalyticsManager.sendEventNoFlag("video_silence_click", params)
    }

    fun reportSize() {
        AnalyticsManager.sendEventNoFlag("video_size")
    }

    fun reportReady() {
    }

    fun reportSpeedChange() {
        AnalyticsManager.sendEventNoFlag("video_speed_change")
    }

    /**
     * The when is an expression over the enum and must cover every AspectRatio, so a new ratio
     * will not compile until it gets a label here.
     */
    fun reportSizeSet(currRatio: VideoPlayView.AspectRatio) {
        val size = when (currRatio) {
            VideoPlayView.AspectRatio.FIT -> {
                "fit"
            }

            VideoPlayView.AspectRatio.FILL -> {
                "fill"
            }

            VideoPlayView.AspectRatio.STRETCH -> {
                "stretch"
            }

            VideoPlayView.AspectRatio.ORIGINAL -> {
                "original"
            }

            // Ratio values are sent as their first number only: R_16_9 gives 16 and R_4_3 gives 4.
            VideoPlayView.AspectRatio.R_16_9 -> {
                "16"
            }

            VideoPlayView.AspectRatio.R_4_3 -> {
                "4"
            }
        }
        // The label goes out under the result key, unlike the type key the other methods use.
        val params = LinkedHashMap<String, String>()
        params["result"] = size
        AnalyticsManager.sendEventNoFlag("video_size_set", params)

    }

}
