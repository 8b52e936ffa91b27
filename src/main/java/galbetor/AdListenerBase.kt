/*
 * Gives default FullscreenAdListener callbacks for a single ad unit, held in unitId. Each callback
 * writes a log line tagged with the ad's id and the unit id. The opened, closed and clicked
 * callbacks also send an AnalyticsEvents attribution call for the unit. Subclasses can override
 * any of them.
 */
package galbetor

abstract class AdListenerBase(private val unitId: String) : FullscreenAdListener {
    /**
     * ad may be null, in which case the log line prints null for the id.
     */
    override fun onAdOpened(ad: FullscreenAdBase?) {
        AnalyticsEvents.trackAttrAdClose(unitId)
        VelrevelLog.d(msg = "onAdClose ${ad?.adId} unitid: $unitId")
    }

    override fun onAdClosed(ad: FullscreenAdBase?) {
        AnalyticsEvents.trackAttrAdShow(unitId)
        VelrevelLog.d(msg = "onLoggingImpression ${ad?.adId} unitid: $unitId")
    }

    override fun onAdClicked(ad: FullscreenAdBase?) {
        AnalyticsEvents.trackAttrAdClick(unitId)
        VelrevelLog.d(msg = "onAdClicked ${ad?.adId} unitid: $unitId")
    }

    override fun onAdLoaded(ad: FullscreenAdBase?) {
        VelrevelLog.d(msg = "onAdLoaded ${ad?.adId} unitid: $unitId")
    }

    override fun onAdRewarded(ad: FullscreenAdBase?) {
        VelrevelLog.d(msg = "onAdRequest ${ad?.adId} unitid: $unitId")
    }

    override fun onError(s: String?) {
        VelrevelLog.e(msg = "onError: $s unitid: $unitId")
    }
}
