/*
 * Wraps an InMobi banner as a view ad. init builds and configures the banner once, and loadAd then
 * reports the request and asks the banner to load. The listener passes SDK callbacks to
 * primaryDelegate and secondaryDelegate. releaseResources destroys the banner and notifies
 * listeners.
 */
package galbetor

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBannerAd(ownerController: LoadableAd) : AbstractViewAd(ownerController) {

    private var banner: InMobiBanner? = null

    init { initAd2() }

    override fun releaseResources() {
        banner?.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        // If init found an invalid id, banner stays null and loadAd does nothing; not even a
        // request is reported.
        val banner = banner
        banner?.let { ad ->
            primaryDelegate.onAdRequest(this)
            ad.load()
        }
    }

    protected fun initAd2() {
        AdLogger.debug("InMobi_Banner: initAd()")
        AdLogger.info("InMobi_Banner: placementId = " + effectiveSdkPlacementId)
        val placementId = effectiveSdkPlacementId
        val adId = placementId.parsePlacementId()
        // A parsed id of 0 counts as invalid, so failure is reported at once and no banner is
        // built.
        if (adId == 0L) {
            primaryDelegate.onAdLoadFailure(this,
                AdError2.create(this, "InMobi invalid sdkPlacementId $sdkPlacementId"))
            return
        }
        val banner = InMobiBanner(appContext2, adId)
        // Size code 1003 gives 300×250, while 1001 and every other code give 320×50.
        when (bannerSize) {
            1003 -> {
                banner.setBannerSize(300, 250)
            }
            1001 -> {
                banner.setBannerSize(320, 50)
            }
            else -> {
                banner.setBannerSize(320, 50)
            }
        }
        // With auto refresh off, loads happen only through loadAd.
        banner.setEnableAutoRefresh(false)
        banner.setListener(object : BannerAdEventListener() {
            override fun onAdClicked(banner: InMobiBanner, params: Map<Any, Any>) {
                secondaryDelegate.onShown(this@InMobiBannerAd)
            }

            override fun onAdDismissed(banner: InMobiBanner) {
                secondaryDelegate.onClosed(this@InMobiBannerAd)
            }

            override fun onAdImpression(banner: InMobiBanner) {
                secondaryDelegate.onClicked(this@InMobiBannerAd)
            }

            override fun onAdLoadFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
                if (!shown) { // report only the first result
                    // Both load callbacks share the shown flag, so after a failure a later success
                    // is ignored too, and the reverse.
                    shown = true
                    primaryDelegate.onAdLoadFailure(this@InMobiBannerAd,
                        AdError2.create(this@InMobiBannerAd,
                            status.statusCode.name + " " + status.message))
                }
            }

            override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
                if (!shown) { // report only the first result
                    shown = true
                    // The view is bound before success is reported, so success handlers can rely
                    // on it.
                    bindView2(banner)
                    primaryDelegate.onAdLoadSuccess(this@InMobiBannerAd)
                }
            }
        })
        // Stored last, so banner is set only when the id was valid.
        this.banner  = banner
    }

    companion object
}
