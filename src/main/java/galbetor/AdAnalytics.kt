package galbetor

/**
 * Events about the ad cache and the ad wrappers' lifecycle: requests, cache use, and ads shown,
 * clicked or destroyed out of order. Each one goes out through AnalyticsManager.
 */
object AdAnalytics {

    fun logAdRequest(hasNetwork: Boolean, unitId: String) {
        AnalyticsManager.sendEventNoFlag(
            "ad_request",
            mapOf("network" to if (hasNetwork) "yes" else "no", "unit" to unitId)
        )
    }

    /** The ad was destroyed while it was on screen. */
    fun logDestroyShowingAd(unitId: String) {
        AnalyticsManager.sendEventNoFlag("ad_destroy_showing", mapOf("unit" to unitId))
    }

    /** The ad was closed after it had been clicked. */
    fun logAdCloseAfterClick(unitId: String) {
        AnalyticsManager.sendEventNoFlag("ad_close_after_click", mapOf("unit" to unitId))
    }

    /** A second click on an ad already clicked. */
    fun logAdClickAgain(unitId: String) {
        AnalyticsManager.sendEventNoFlag("ad_click_again", mapOf("unit" to unitId))
    }

    /** A show was asked for an ad already destroyed. */
    fun logShowDestroyAd(unitId: String) {
        AnalyticsManager.sendEventNoFlag("ad_show_destroyed", mapOf("unit" to unitId))
    }

    /** A cached ad was found destroyed when it was to be used. */
    fun logUseDestroyAd(unitId: String) {
        AnalyticsManager.sendEventNoFlag("ad_use_destroyed", mapOf("unit" to unitId))
    }

    fun logAdCacheRequest() {
        AnalyticsManager.sendEventNoFlag("ad_cache_request")
    }

    fun logAdCacheSuccess() {
        AnalyticsManager.sendEventNoFlag("ad_cache_success")
    }

    fun logAdCacheUse() {
        AnalyticsManager.sendEventNoFlag("ad_cache_use")
    }

    /** Free storage fell under the low-space threshold. */
    fun logAlmostFullDisk() {
        AnalyticsManager.sendEventNoFlag("disk_almost_full")
    }
}
