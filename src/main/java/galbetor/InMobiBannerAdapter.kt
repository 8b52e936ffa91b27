/*
 * Wraps an InMobi banner as an ad presenter: construction builds the banner, loadAd starts a
 * preload, and the SDK callbacks are forwarded to the ad callback, tracker and listener. The first
 * SDK listener only handles the bid fetch. When the fetch succeeds, it swaps in BannerListener and
 * finishes the load through the preload manager. The loadHandled flag makes sure only one load
 * success or failure is reported. A successful load stores the bid as price and notifies the
 * owning loader before the view is attached.
 */
package galbetor

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBannerAdapter(ownerController: AdController) : AdPresenterBase(ownerController), ValueProvider {
    private var banner: InMobiBanner? = null

    init {
        // Runs during construction, so the banner exists before any loadAd call. With an invalid
        // placement the field stays null and loadAd does nothing.
        initAd()
    }

    override fun provide(): AdEventReporter = adTracker

    override fun onDestroyAd() {
        banner?.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        // A local copy lets the null check hold for the mutable field.
        val banner = banner
        if (banner != null) {
            adCallback.onAdLoadStarted(this)
            adTracker.onAdRequested(this)
            // Preload fetches the bid first, and the result arrives at onAdFetchSuccessful or
            // onAdFetchFailed below.
            banner.preloadManager.preload()
        }
    }

    override fun initAd() {
        debug("InMobi_Banner_bidding: initAd()")
        info("InMobi_Banner_bidding: placementId = $activePlacementId")
        val sdkPlacementId = sdkPlacementIdOf(activePlacementId)
        // A mapped id of 0 counts as invalid, so failure is reported at once and no banner is
        // created.
        if (sdkPlacementId == 0L) {
            adCallback.onAdFailed(
                this,
                Emitter.create(
                    this@InMobiBannerAdapter,
                    "InMobi invalid sdkPlacementId $placementId"
                )
            )
            return
        }
        val inMobiBanner = InMobiBanner(context, sdkPlacementId)
        // Type 1003 asks for a 300x250 rectangle, every other type for a 320x50 banner
        when (typeCode) {
            1001 -> inMobiBanner.setBannerSize(320, 50)
            1003 -> inMobiBanner.setBannerSize(300, 250)
            else -> inMobiBanner.setBannerSize(320, 50)
        }
        // With auto refresh off, new ads only come from explicit loadAd calls.
        inMobiBanner.setEnableAutoRefresh(false)
        inMobiBanner.setListener(object : BannerAdEventListener() {
            override fun onAdFetchSuccessful(p0: InMobiBanner, info: AdMetaInfo) {
                config("InMobi_Banner_bidding: ad fetch success with bid: ${info.bidInfo}; creativeId: ${info.creativeID}")
                // The listener is replaced before load so the load callbacks reach BannerListener.
                // The field is already assigned by the time this callback runs.
                banner?.setListener(BannerListener())
                banner?.preloadManager?.load()
            }

            override fun onAdFetchFailed(p0: InMobiBanner, p1: InMobiAdRequestStatus) {
                adCallback.onAdFailed(
                    this@InMobiBannerAdapter,
                    Emitter.create(
                        this@InMobiBannerAdapter,
                        "ad fetch failed with code: ${p1.statusCode.name} msg: ${p1.message}"
                    )
                )
            }

        })
        banner = inMobiBanner
    }

    private fun dispatchBid(info: AdMetaInfo?) {
        // Missing meta info gives a bid of -1.0, which is stored as price and sent as revenue.
        val bid = info?.bid ?: -1.0
        price = bid
        // The controller must be an InMobiAdLoader, otherwise this cast throws.
        val loader = controller as InMobiAdLoader
        loader.onRevenue(bid)
        loader.reportAdEvent(this)
        // Null entries are skipped, and every other loaded ad is told the loader has loaded.
        loader.getLoadedAds().forEach {
            it?.onAdLoaded(loader)
        }
    }

    private inner class BannerListener : BannerAdEventListener() {
        override fun onAdClicked(inMobiBanner: InMobiBanner, map: Map<Any, Any>) {
            this@InMobiBannerAdapter.listener.onAdClicked(this@InMobiBannerAdapter)
            this@InMobiBannerAdapter.adTracker.onAdClicked(this@InMobiBannerAdapter)
        }

        override fun onAdDismissed(inMobiBanner: InMobiBanner) {
            this@InMobiBannerAdapter.listener.onAdClosed(this@InMobiBannerAdapter)
        }

        override fun onAdImpression(p0: InMobiBanner) {
            this@InMobiBannerAdapter.listener.onAdShown(this@InMobiBannerAdapter)
            this@InMobiBannerAdapter.adTracker.onAdImpression(this@InMobiBannerAdapter)

            // The impression is also recorded in the global AdEvents instance.
            AdEvents.getInstance().onAdImpressionRecorded(this@InMobiBannerAdapter)
        }

        // Only the first load result of a request is reported
        override fun onAdLoadFailed(inMobiBanner: InMobiBanner, status: InMobiAdRequestStatus) {
            if (!loadHandled) {
                loadHandled = true
                adCallback.onAdFailed(
                    this@InMobiBannerAdapter,
                    Emitter.create(
                        this@InMobiBannerAdapter,
                        "${status.statusCode.name} ${status.message}"
                    )
                )
            }
        }

        override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
            if (!loadHandled) {
                loadHandled = true
                // The bid is dispatched before the view is attached and the loaded callbacks fire.
                dispatchBid(adMetaInfo)
                attachBannerView(inMobiBanner)
                adCallback.onAdLoaded(this@InMobiBannerAdapter)
                adTracker.onAdLoaded(this@InMobiBannerAdapter)
            }
        }
    }

    companion object
}
