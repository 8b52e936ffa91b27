/*
 * Loads and shows a full-screen app-open ad and passes its load, show and finish events to a
 * caller's AdListener. It also keeps companion-level flags recording that an ad was shown, which
 * other code can check or consume once. loadAd clears all four flags. It finishes at once through
 * onAdFinished when data-collection consent is missing, VIP is supported or the remote splash
 * config is not "B"; otherwise it starts loading. showAd then shows the ad if it can, or else
 * finishes. onAdShow sets every flag.
 */
package galbetor

import android.app.Activity
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class OpenAppAdHelper : AdLoadListener {

    private var interstitialAd: AdGroupWrapper? = null
    private var listener: AdListener? = null

    override fun onAdLoaded2(ad: FullscreenAdBase) {
        listener?.onAdLoaded()
    }

    override fun onAdFailed(message: String?) {
        // Load failures are only logged; the listener gets no callback here.
        VelrevelLog.debugFull("OpenAppAdHelper", "load error. $message")
    }

    fun loadAd(activity: Activity, listener: AdListener) {
        closePending = false
        rewardPending = false
        showPending = false
        isInterstitialPending = false
        if (!PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(activity)) {
            listener.onAdFinished()

        } else if (isVipSupported()) {
            listener.onAdFinished()
        } else if (!isRemoteConfigB()) {
            listener.onAdFinished()
        } else {
            this.listener = listener
            if (interstitialAd == null) {
                // Created on the first load that gets this far and reused on later loads.
                interstitialAd = AdGroupWrapper("YOUR_AD_PLACEMENT_ID", directLoad = true)
            }
            interstitialAd?.setAdListener(this)
            interstitialAd?.loadAd(activity)
            listener.onAdRequested()
        }
    }

    fun release() {
        listener = null
        interstitialAd?.destroy2()
    }

    fun showAd(activity: Activity) {
        // Does nothing when no wrapper exists yet.
        interstitialAd?.let {
            if (it.canShowAd(activity)) {
                it.attachActivity(activity)
            } else {
                listener?.onAdFinished()
            }
        }
    }

    override fun onAdClose() {
        listener?.onAdFinished()
    }

    override fun onAdShow() {
        closePending = true
        showPending = true
        rewardPending = true
        isInterstitialPending = true
        listener?.onAdShow()
    }

    interface AdListener {
        fun onAdLoaded()
        fun onAdRequested()
        fun onAdFinished()

        fun onAdShow()
    }

    companion object {

        fun resetInterstitialPending() {
            isInterstitialPending = false
        }

        /** True from the ad's show until the next load; unlike the consume functions it leaves the flag set. */
        fun isAdShowing(): Boolean = showPending

        fun getShowPending(): Boolean = showPending

        fun isRemoteConfigB() : Boolean {
            return RemoteConfigManager.splashAdConfig == "B"
        }

        private var closePending: Boolean = false
        /**
         * Returns true at most once per show: the first call after onAdShow clears the flag.
         */
        fun consumeClosePending() : Boolean {
            if (closePending) {
                closePending = false
                return true
            }
            return false
        }

        private var showPending : Boolean = false
        fun consumeShowPending() : Boolean {
            if (showPending) {
                showPending = false
                return true
            }
            return false
        }

        private var rewardPending = false
        /**
         * Read from outside but written only by this class: onAdShow sets it, while loadAd and
         * resetInterstitialPending clear it.
         */
        var isInterstitialPending = false
            private set
        fun consumeRewardPending() : Boolean {
            if (rewardPending) {
                rewardPending = false
                return true
            }
            return false
        }
    }
}
