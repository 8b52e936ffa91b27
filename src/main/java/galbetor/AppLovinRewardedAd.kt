/*
 * Wraps an AppLovin MAX rewarded ad as a dialog controller owned by an AdController. Construction
 * gets the SDK rewarded instance and attaches one listener. loadAd reports the request and then
 * asks the SDK to load. SDK events are forwarded to loadCallbacks for load results, to
 * ownerCallbacks for display-stage events and to mAdTrackListener for tracking. The first
 * successful load also pushes a price to the owning AppLovinController and its listeners.
 */
package galbetor

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class AppLovinRewardedAd(ownerController: AdController) : BaseDialogController(ownerController),
    ValueProvider {
    private val rewardedAd: MaxRewardedAd =
        MaxRewardedAd.getInstance(adUnitId, activity)

    private val adListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
        override fun onRewardedVideoStarted(ad: MaxAd?) {
        }

        override fun onRewardedVideoCompleted(ad: MaxAd?) {
        }

        override fun onUserRewarded(ad: MaxAd?, maxReward: MaxReward?) {
            ownerCallbacks.onAdShown(this@AppLovinRewardedAd)
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            ownerCallbacks.onAdLoaded(this@AppLovinRewardedAd)
            mAdTrackListener.onAdImpression(this@AppLovinRewardedAd)
            AdEvents.instance.onAdShown(this@AppLovinRewardedAd)
        }

        override fun onAdHidden(ad: MaxAd?) {
            ownerCallbacks.onAdClicked(this@AppLovinRewardedAd)
        }

        override fun onAdClicked(ad: MaxAd?) {
            ownerCallbacks.onAdFailed(this@AppLovinRewardedAd)
            mAdTrackListener.onAdClicked(this@AppLovinRewardedAd)
        }

        override fun onAdLoaded(ad: MaxAd?) {
//规避重复通知
            if (adReady) return
            notifyRevenue(ad)
            adReady = true
            loadCallbacks.onAdImpression(this@AppLovinRewardedAd)
            mAdTrackListener.onAdFilled(this@AppLovinRewardedAd)
        }

        override fun onAdLoadFailed(placement: String?, error: MaxError) {
//规避重复通知
            if (adReady) return
            // A failure also sets adReady, so a success that arrives after it is dropped.
            adReady = true
            loadCallbacks.onAdFailed(
                this@AppLovinRewardedAd,
                Emitter.create(
                    this@AppLovinRewardedAd,
                    error.code,
                    error.message
                )
            )
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
            ownerCallbacks.onAdReward(
                this@AppLovinRewardedAd,
                Emitter.create(
                    this@AppLovinRewardedAd,
                    error.code,
                    error.message
                )
            )
        }
    }

    /**
     * Runs after the property initializers above, so adListener is already built when it is
     * attached.
     */
    init {
        attachListener()
    }

    private fun notifyRevenue(ad: MaxAd?) {
        // The revenue is scaled by 1000, so a revenue of 0.002 becomes 2.0; a null ad gives -1.0.
        val textRevenue = if (ad != null) ad.revenue * 1000 else -1.0
        setPrice(textRevenue)
        // The cast throws ClassCastException if the owner is not an AppLovinController.
        val applovinAdController = ownerController as AppLovinController
        applovinAdController.setPrice(textRevenue)
        applovinAdController.trackImpression(this)
        // Null entries in the listener list are skipped.
        for (callback in applovinAdController.listeners) {
            callback?.onAdLoaded(applovinAdController)
        }
    }

    override fun isReady(): Boolean {
        // Readiness comes from the SDK, not from the adReady flag.
        return rewardedAd.isReady
    }

    override fun provide(): AdEventReporter {
        return mAdTrackListener
    }

    override fun onDestroyAd() {
        rewardedAd.destroy()
        releaseResources()
    }

    fun loadAd() {
        // Both notifications are sent before the SDK request, so any load result callback comes
        // after them.
        loadCallbacks.onAdLoaded2(this)
        mAdTrackListener.onAdRequested(this)
        rewardedAd.loadAd()
    }

    protected fun attachListener() {
        val rewardedAd = rewardedAd
        rewardedAd?.setListener(adListener)
    }
}
