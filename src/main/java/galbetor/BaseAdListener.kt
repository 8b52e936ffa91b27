/*
 * Logs each ad lifecycle callback with the ad id and the unit id given at construction. Only the
 * click, close and impression callbacks also record a per-unit statistic through AdStats.
 */
package galbetor

abstract class BaseAdListener(private val unitId: String) : AdLoadListener {

    override fun onAdLoaded(ad: AdInstance?) {
        d(msg = "onAdLoaded ${ad?.getAdId()} unitid: $unitId")
    }

    override fun onAdRequest(ad: AdInstance?) {
        d(msg = "onAdRequest ${ad?.getAdId()} unitid: $unitId")
    }

    override fun onAdClicked(ad: AdInstance?) {
        AdStats.logAdClick(unitId)
        d(msg = "onAdClicked ${ad?.getAdId()} unitid: $unitId")
    }

    override fun onAdClosed(ad: AdInstance?) {
        AdStats.logAdClose(unitId)
        d(msg = "onAdClose ${ad?.getAdId()} unitid: $unitId")
    }

    override fun onError(s: String?) {
        e(msg = "onError: $s unitid: $unitId")
    }

    /**
     * An impression, not a load, is what counts as a show in AdStats.
     */
    override fun onLoggingImpression(ad: AdInstance?) {
        AdStats.logAdShow(unitId)
        d(msg = "onLoggingImpression ${ad?.getAdId()} unitid: $unitId")
    }
}
