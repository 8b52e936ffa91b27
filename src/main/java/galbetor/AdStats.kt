/*
 * Sends ad lifecycle and disk-space events to Analytics, each under a fixed event name with an
 * optional map of string parameters. Ad display and click events go through the attribution
 * methods, while the destroy-ad and disk events use the plain event methods. The object keeps no
 * state, so the calls can be made in any order.
 */
package galbetor

object AdStats {

    /**
     * Most single-parameter events share this parameter key, so any consumer can read the ad unit
     * under one name.
     */
    private const val UNIT_ID: String = "unit_id"

    fun logUseDestroyAd(unitId: String) {
        // This goes through the plain event method, not the attribution one, and the map is sized
        // for its single entry.
        Analytics.logEventWithParams("use_destroy_ad", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logAdCloseAfterClick(unitId: String) {
        Analytics.logAttributionEventWithParams("attr_ad_close_after_click", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logAdCacheRequest() {
        Analytics.logAttributionEvent("attr_ad_cache_request")
    }

    fun logAdCacheSuccess() {
        Analytics.logAttributionEvent("attr_ad_cache_success")
    }

    fun logAdCacheUse() {
        Analytics.logAttributionEvent("attr_ad_cache_use")
    }

    fun logAdRequest(net: Boolean, unitId: String) {
        // This event uses its own keys, "net" and "id", rather than UNIT_ID, and stores the
        // boolean as the text "true" or "false".
        Analytics.logAttributionEventWithParams("ad_request", HashMap<String, String>(2).apply {
            put("net", net.toString())
            put("id", unitId)
        })
    }

    fun logAdShow(unitId: String) {
        Analytics.logAttributionEventWithParams("attr_ad_show", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logAdClick(unitId: String) {
        Analytics.logAttributionEventWithParams("attr_ad_click", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logAdClickAgain(unitId: String) {
        Analytics.logAttributionEventWithParams("attr_ad_click_again", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logAdClose(unitId: String) {
        Analytics.logAttributionEventWithParams("attr_ad_close", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logShowDestroyAd(unitId: String) {
        Analytics.logEventWithParams("show_destroy_ad", HashMap<String, String>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logDestroyShowingAd(unitId: String) {
        Analytics.logEventWithParams("destroy_showing_ad", HashMap<String, String?>(1).apply { put(UNIT_ID, unitId) })
    }

    fun logAlmostFullDisk() {
        Analytics.logEvent("almost_full_disk")
    }

    fun logNotEnoughFreeSpace(size: Long, total: Long) {
        // Both numbers are joined into one value, so size 500 and total 2000 are sent as
        // "500/2000".
        Analytics.logEventWithParams("not_enough_free_space", HashMap<String, String?>(1).apply { put("size", "$size/$total") })
    }
}
