/*
 * Wraps an InMobi interstitial as an ad unit whose load runs in two stages. Construction builds
 * the SDK object, loadAd starts a preload, and a successful fetch swaps in InterstitialListener
 * and calls load to finish. Load outcomes go to primaryDelegate and tracker, while display events
 * go to secondaryDelegate. The loaded flag lets only the first load callback take effect. A
 * placement id that parses to 0 leaves interstitial null, so loadAd and doShow then do nothing and
 * isReady reports false.
 */
package galbetor

import android.app.Activity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiInterstitialAd2(ownerController: LoadableAd) : ActivityAdBase(ownerController), ViewModelProvider2 {
    private var interstitial: InMobiInterstitial? = null

    init {
        createInterstitial()
    }

    public override fun getViewModel(): AdEventTracker3 = tracker

    override fun doShow(activity: Activity) {
        // A null interstitial means creation failed, so showing is skipped without any report.
        val inMobiInterstitial = interstitial ?:return
        if (inMobiInterstitial.isReady) {
            interstitial?.show()
        }
    }

    override val isReady: Boolean
        get() {
            val inMobiInterstitial = interstitial ?: return false
            return inMobiInterstitial.isReady
        }

    override fun releaseResources() {
        if (interstitial != null) {
            interstitial = null
        }
        // Listeners are notified even when the reference was already null.
        notifyListeners()
    }

    public override fun loadAd() {
        // The check comes before the request events, so a failed creation produces no request
        // report.
        val inMobiInterstitial = this.interstitial ?: return
        primaryDelegate.onAdRequest(this)
        tracker.onAdRequested(this)
        // Preload results arrive at the fetch listener built in createInterstitial, not at
        // InterstitialListener.
        inMobiInterstitial.preloadManager.preload()
    }

    protected open fun createInterstitial() {
        val inmobi_placementid = this.effectiveSdkPlacementId
        val placementId = inmobi_placementid.parsePlacementId()
        // Runs from init, so an invalid id is reported as a load failure before loadAd is ever
        // called.
        if (placementId == 0L) {
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "InMobi invalid sdkPlacementId $sdkPlacementId"))
            return
        }
        val context = this.appContext2
        val interstitialAdEventListener: InterstitialAdEventListener =
            object : InterstitialAdEventListener() {

                override fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {
                    AdLogger.config("InMobi_Interstitial_bidding ad fetch success with bid: " + info.bidInfo + "; creativeId: " + info.creativeID)

                    // The listener is replaced before load, so the load result and the later show
                    // events reach InterstitialListener.
                    interstitial?.setListener(InterstitialListener())
                    interstitial?.preloadManager?.load()
                }

                override fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                    primaryDelegate.onAdLoadFailure(this@InMobiInterstitialAd2, AdError2.create(this@InMobiInterstitialAd2, status.statusCode.name + " " + status.message))
                }
            }
        interstitial = InMobiInterstitial(context,placementId,interstitialAdEventListener)
    }

    private fun reportBid(adMetaInfo: AdMetaInfo?){
        // A missing info or bid gives -1.0, and the value is written to both this ad and the
        // owner; the cast throws if ownerController is not an InMobiAd.
        val bid = adMetaInfo?.bid?:-1.0
        ecpm = bid
        (ownerController as InMobiAd).apply {
            ecpm = bid
            reportAdEvent(this@InMobiInterstitialAd2)
            // Entries in ads may be null; each non-null entry gets onBidSuccess with the owner.
            ads.onEach {
                it?.onBidSuccess(this)
            }
        }
    }

    private inner class InterstitialListener : InterstitialAdEventListener() {
        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
            // After the first success or failure, any later load callback is ignored.
            if (loaded) {
                return
            }
            loaded = true
            // The bid is stored before onAdLoadSuccess, so ecpm is already set when the delegate
            // reacts.
            reportBid(info)
            primaryDelegate.onAdLoadSuccess(this@InMobiInterstitialAd2)
            tracker.onAdFilled(this@InMobiInterstitialAd2)
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            if (loaded) {
                return
            }
            loaded = true
            primaryDelegate.onAdLoadFailure(this@InMobiInterstitialAd2, AdError2.create(this@InMobiInterstitialAd2, status.statusCode.name + " " + status.message))
        }

        override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any?, Any?>) {
            secondaryDelegate.onShown(this@InMobiInterstitialAd2)
            tracker.onAdClick(this@InMobiInterstitialAd2)
        }

        override fun onAdDismissed(ad: InMobiInterstitial) {
            secondaryDelegate.onClosed(this@InMobiInterstitialAd2)
        }

        /**
         * Besides the delegate and tracker, the impression is also recorded with AdEventManager
         * and passed to the revenue reporter.
         */
        override fun onAdImpression(ad: InMobiInterstitial) {
            secondaryDelegate.onClicked(this@InMobiInterstitialAd2)
            tracker.onAdImpression(this@InMobiInterstitialAd2)
            AdEventManager.getInstance().addAdImpression(this@InMobiInterstitialAd2)
            AdRevenueReporter.reportAdRevenue(this@InMobiInterstitialAd2)
        }
    }

    companion object
}
