/*
 * Wraps an AppLovin MAX rewarded ad obtained with getInstance for the ad unit and the current
 * activity. The init block attaches rewardedListener, and loadAd reports the request to
 * primaryDelegate and tracker before the SDK load. The first load outcome sets the inherited
 * isLoading flag and reaches primaryDelegate. A display becomes an impression for tracker,
 * AdEventManager and AdRevenueReporter. Display, click, close and reward events go to
 * secondaryDelegate.
 */
package galbetor

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class AppLovinRewarded(ownerController: LoadableAd) : BaseAdController2(ownerController),
    ViewModelProvider2 {
    override fun getViewModel(): AdEventTracker3 {
        return tracker
    }

    /**
     * Initialized before rewardedListener and the init block, so setupListener has an ad to attach
     * to.
     */
    private var rewardedAd = MaxRewardedAd.getInstance(getAdUnitId(), getActivity())

    override fun isReady(): Boolean {
        return rewardedAd.isReady
    }

    override fun releaseResources() {
        rewardedAd.destroy()
        // The SDK ad is destroyed before listeners are notified.
        notifyListeners()
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        tracker.onAdRequested(this)
        rewardedAd.loadAd()
    }

    protected fun setupListener() {
        rewardedAd.setListener(rewardedListener)
    }

    /**
     * Declared above the init block, so it is already built when setupListener passes it to the
     * SDK.
     */
    private val rewardedListener: MaxRewardedAdListener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // isLoading is set on both success and failure, so only the first outcome gets past
            // this check.
            if (isAdLoaded(
                    this@AppLovinRewarded
                )
            ) {
                return
            }

            // The cast requires the owner controller to be an AppLovinController, and revenue is
            // tracked before success is reported.
            AppLovinController.trackRevenue(
                this@AppLovinRewarded,
                getController(this@AppLovinRewarded) as AppLovinController,
                ad
            )

            setAdLoaded(this@AppLovinRewarded, true)

            getLoadCallback(this@AppLovinRewarded).onAdLoadSuccess(this@AppLovinRewarded)
            getTrackListener(this@AppLovinRewarded).onAdFilled(this@AppLovinRewarded)

        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            if (isAdLoaded(
                    this@AppLovinRewarded
                )
            ) {
                return
            }
            // Setting the flag here stops a later onAdLoaded from reporting success after this
            // failure.
            setAdLoaded(this@AppLovinRewarded, true)
            getLoadCallback(this@AppLovinRewarded).onAdLoadFailure(
                this@AppLovinRewarded,
                AdError2.create(this@AppLovinRewarded, error.code, error.message)
            )


        }

        override fun onAdDisplayed(ad: MaxAd) {
            // Each display callback reaches secondaryDelegate as onClicked and counts one
            // impression in each of the three trackers.
            getAdListener(this@AppLovinRewarded).onClicked(this@AppLovinRewarded)
            getTrackListener(this@AppLovinRewarded).onAdImpression(this@AppLovinRewarded)
            AdEventManager.getInstance().addAdImpression(this@AppLovinRewarded)
            AdRevenueReporter.reportAdRevenue(this@AppLovinRewarded, ad.networkName)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            getAdListener(this@AppLovinRewarded).onFailed(
                this@AppLovinRewarded,
                AdError2.create(this@AppLovinRewarded, error.code, error.message)
            )
        }

        override fun onAdHidden(ad: MaxAd) {
            getAdListener(this@AppLovinRewarded).onClosed(this@AppLovinRewarded)
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            // Earning the reward is forwarded to secondaryDelegate as onLoaded.
            getAdListener(this@AppLovinRewarded).onLoaded(this@AppLovinRewarded)
        }

        override fun onAdClicked(ad: MaxAd) {
            // Clicks go to secondaryDelegate as onShown and to the tracker as onAdClick.
            getAdListener(this@AppLovinRewarded).onShown(this@AppLovinRewarded)
            getTrackListener(this@AppLovinRewarded).onAdClick(this@AppLovinRewarded)
        }
    }

    init {
        setupListener()
    }

    companion object {
        private fun isAdLoaded(thiz: AppLovinRewarded) = thiz.isLoading
        private fun setAdLoaded(thiz: AppLovinRewarded, loaded: Boolean) {
            thiz.isLoading = loaded
        }

        private fun getTrackListener(thiz: AppLovinRewarded): AdEventTracker3 {
            return thiz.tracker
        }

        private fun getController(thiz: AppLovinRewarded): LoadableAd {
            return thiz.ownerController
        }

        private fun getLoadCallback(thiz: AppLovinRewarded): AdLoadListener3 {
            return thiz.primaryDelegate
        }

        private fun getAdListener(thiz: AppLovinRewarded): AdListener3 {
            return thiz.secondaryDelegate
        }
    }


}
