/*
 * Wraps an AppLovin incentivized interstitial created from the app context. loadAd notifies
 * primaryDelegate and preloads with adLoadListener, and isReady asks the SDK whether an ad can be
 * displayed. The inherited isLoading flag is set by the first load outcome, and once it is set
 * adLoadListener ignores further outcomes. The display, playback and click listeners forward their
 * events to secondaryDelegate.
 */
package galbetor

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener

class AppLovinIncentivized(ownerController: LoadableAd) : BaseAdController2(ownerController) {
    private var incentivizedAd: AppLovinIncentivizedInterstitial =
        AppLovinIncentivizedInterstitial.create(getAppContext2())

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        // The request is reported before preload starts, and the outcome arrives through
        // adLoadListener.
        incentivizedAd.preload(adLoadListener)
    }

    protected fun setupAd() {}
    override fun isReady(): Boolean = incentivizedAd.isAdReadyToDisplay
    override fun releaseResources() { notifyListeners() }

    private val videoPlaybackListener = object : AppLovinAdVideoPlaybackListener {
        override fun videoPlaybackBegan(ad: AppLovinAd?) {
            getAdListener(this@AppLovinIncentivized).onClicked(this@AppLovinIncentivized)
        }

        override fun videoPlaybackEnded(
            ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean
        ) {
        }
    }

    private val adDisplayListener = object : AppLovinAdDisplayListener {
        override fun adDisplayed(ad: AppLovinAd?) {}
        // On hide, secondaryDelegate gets onLoaded and then onClosed, in that order.
        override fun adHidden(ad: AppLovinAd?) {
            getAdListener(this@AppLovinIncentivized).onLoaded(this@AppLovinIncentivized)
            getAdListener(this@AppLovinIncentivized).onClosed(this@AppLovinIncentivized)
        }
    }

    private val adLoadListener = object : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            // isLoading works as a has-reported marker here: once success or failure has set it, a
            // repeat callback is dropped.
            if (isAdLoaded(this@AppLovinIncentivized)) return
            setAdLoaded(this@AppLovinIncentivized, true)
            getLoadCallback(this@AppLovinIncentivized).onAdLoadSuccess(this@AppLovinIncentivized)
        }

        override fun failedToReceiveAd(errorCode: Int) {
            if (isAdLoaded(this@AppLovinIncentivized)) return
            setAdLoaded(this@AppLovinIncentivized, true)
            getLoadCallback(this@AppLovinIncentivized).onAdLoadFailure(
                this@AppLovinIncentivized, AdError2.create(this@AppLovinIncentivized, errorCode, errorCode.toString())
            )
        }
    }

    companion object {
        private fun isAdLoaded(thiz: AppLovinIncentivized) = thiz.isLoading
        /**
         * These helpers map the listener-facing names onto isLoading and the two delegates.
         */
        private fun setAdLoaded(thiz: AppLovinIncentivized, loaded: Boolean) { thiz.isLoading = loaded }
        private fun getLoadCallback(thiz: AppLovinIncentivized) = thiz.primaryDelegate
        private fun getAdListener(thiz: AppLovinIncentivized) = thiz.secondaryDelegate

        private fun notifyAdClicked(thiz: AppLovinIncentivized, ad: AppLovinAd) {
            thiz.secondaryDelegate.onShown(thiz)
        }
    }
    /**
     * Clicks are forwarded to secondaryDelegate as onShown, and the ad argument is not used.
     */
    private val adClickListener = AppLovinAdClickListener { ad -> notifyAdClicked(this, ad) }

    init {
        setupAd()
    }
}
