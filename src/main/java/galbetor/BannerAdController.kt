/*
 * Wraps an InMobi banner in the ad framework's view-ad lifecycle using a two-stage bidding flow.
 * The constructor builds the banner in initAd, and loadAd reports the request and then preloads,
 * which only fetches a bid. When the fetch succeeds, the listener is swapped for AdLoadListener
 * and the ad itself is loaded. On success, the bid is recorded as eCPM on both this controller and
 * the owning InMobiAd, the view is bound and success is reported. The shared shown flag lets only
 * the first load result, success or failure, reach primaryDelegate.
 */
package galbetor

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class BannerAdController(ownerController: LoadableAd) : AbstractViewAd(ownerController), Destroyable, ViewModelProvider2 {
    private var banner: InMobiBanner? = null

    init {
        this.initAd()
    }

    override fun getViewModel(): AdEventTracker3 {
        return tracker
    }

    override fun releaseResources() {
        this.banner?.destroy()
        notifyListeners()
    }

    /**
     * Does nothing when initAd rejected the placement id, since the banner field is then left
     * null.
     */
    override fun loadAd() {
        val banner = this.banner
        if (banner != null) {
            this.primaryDelegate.onAdRequest(this)
            tracker.onAdRequested(this)
            banner.preloadManager.preload()
        }
    }

    protected fun initAd() {
        AdLogger.debug("InMobi_Banner_bidding: initAd()")
        AdLogger.info("InMobi_Banner_bidding: placementId = ${this.effectiveSdkPlacementId}")
        val placementId = this.effectiveSdkPlacementId.parsePlacementId()
        // A placement id that parses to 0 is treated as invalid, so failure is reported at once
        // and no banner is created.
        if (placementId == 0L) {
            this.primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "InMobi invalid sdkPlacementId $sdkPlacementId"))
            return
        }
        val b = InMobiBanner(this.appContext2, placementId)
        // Size code 1003 selects a 300x250 banner; 1001 and every other code fall back to 320x50.
        when (this.bannerSize) {
            1001 -> b.setBannerSize(320, 50)
            1003 -> b.setBannerSize(300, 250)
            else -> b.setBannerSize(320, 50)
        }
        b.setEnableAutoRefresh(false)
        // First only the bid is fetched; the ad itself is loaded once the fetch succeeds.
        b.setListener(object : BannerAdEventListener() {
            override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
                AdLogger.info("InMobi_Banner_bidding: ad fetch success with bid: ${info.bidInfo}; creativeId: ${info.creativeID}")
                // Reads the banner field rather than the callback argument; the field is set at
                // the end of initAd, before loadAd can start any fetch.
                banner?.setListener(AdLoadListener())
                banner?.preloadManager?.load()
            }

            override fun onAdFetchFailed(inMobiBanner: InMobiBanner, status: InMobiAdRequestStatus) {
                primaryDelegate.onAdLoadFailure(this@BannerAdController, AdError2.create(this@BannerAdController, "ad fetch failed with code: ${status.statusCode.name} msg: ${status.message}"))
            }
        })
        this.banner = b
    }

    private fun processBid(adMetaInfo: AdMetaInfo?) {
        // A missing meta info gives a bid of -1.0, which is still passed on as the eCPM.
        val impressionInfo = adMetaInfo?.bid ?: -1.0

        setEcpm(impressionInfo)
        // Throws ClassCastException if the owner is not an InMobiAd.
        val ad = this.ownerController as InMobiAd
        ad.setEcpm(impressionInfo)
        ad.reportAdEvent(this)
        // Each non-null entry of the owner's ads is told the bid succeeded; null entries are
        // skipped.
        ad.ads.forEach {
            it?.onBidSuccess(ad)
        }
    }

    /**
     * Handles the callbacks that follow a successful bid fetch; clicks and impressions also go to
     * tracker, and impressions are also counted and reported as revenue.
     */
    private inner class AdLoadListener : BannerAdEventListener() {
        override fun onAdClicked(inMobiBanner: InMobiBanner, map: Map<Any, Any>) {
            secondaryDelegate.onClicked(this@BannerAdController)
            tracker.onAdClick(this@BannerAdController)
        }

        override fun onAdDismissed(inMobiBanner: InMobiBanner) {
            secondaryDelegate.onClosed(this@BannerAdController)
        }

        override fun onAdImpression(inMobiBanner: InMobiBanner) {
            secondaryDelegate.onShown(this@BannerAdController)
            tracker.onAdImpression(this@BannerAdController)
            AdEventManager.getInstance().addAdImpression(this@BannerAdController)
            AdRevenueReporter.reportAdRevenue(this@BannerAdController)
        }

        override fun onAdLoadFailed(inMobiBanner: InMobiBanner, status: InMobiAdRequestStatus) {
            // Only the first load result is reported.
            if (!shown) {
                shown = true
                primaryDelegate.onAdLoadFailure(this@BannerAdController, AdError2.create(this@BannerAdController, "${status.statusCode.name} ${status.message}"))
            }
        }

        /**
         * processBid runs before bindView2 and the success report, so the eCPM is already set when
         * listeners hear of the load.
         */
        override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
            if (!shown) {
                shown = true
                processBid(adMetaInfo)
                bindView2(inMobiBanner)
                primaryDelegate.onAdLoadSuccess(this@BannerAdController)
                tracker.onAdFilled(this@BannerAdController)
            }
        }
    }

    companion object
}
