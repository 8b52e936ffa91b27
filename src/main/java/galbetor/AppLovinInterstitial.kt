/*
 * Wraps an AppLovin MAX interstitial for an ad controller, creating the SDK ad from the active
 * placement id and activity, then attaching a callback listener (and, when the controller has a
 * scale, an extra parameter) during construction. loadAd notifies the load listener and event
 * reporter before asking the SDK to load. SDK callbacks are relayed to the show, load and tracking
 * listeners through companion accessors. A shared adLoaded flag means only the first load success
 * or failure is handled. On success, revenue is turned into a per-thousand price that is stored
 * here and on the controller, whose listeners are then notified.
 */
package galbetor

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class AppLovinInterstitial(ownerController: AdController) : ResumeGatedAd(ownerController), ValueProvider {
    /**
     * Property initializers and init run in declaration order, so this ad and the listener below
     * both exist before configureAd runs in init.
     */
    private val interstitialAd = MaxInterstitialAd(getActivePlacementId(), getActivity())
    private val adListener = object : MaxAdListener {

        override fun onAdClicked(ad: MaxAd?) {
            AppLovinInterstitial.getShowListener(this@AppLovinInterstitial).onAdFailed(this@AppLovinInterstitial)
            AppLovinInterstitial.getTrackListener(this@AppLovinInterstitial).onAdClicked(this@AppLovinInterstitial)
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
            AppLovinInterstitial.getShowListener(this@AppLovinInterstitial)
                .onAdReward(this@AppLovinInterstitial, Emitter.create(this@AppLovinInterstitial, error.code, error.message))
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            AppLovinInterstitial.getShowListener(this@AppLovinInterstitial).onAdLoaded(this@AppLovinInterstitial)
            AppLovinInterstitial.getTrackListener(this@AppLovinInterstitial).onAdImpression(this@AppLovinInterstitial)
            AdEvents.getInstance().reportShown(this@AppLovinInterstitial)
        }

        override fun onAdHidden(ad: MaxAd?) {
            AppLovinInterstitial.getShowListener(this@AppLovinInterstitial).onAdClicked(this@AppLovinInterstitial)
        }

        override fun onAdLoadFailed(adUnitID: String?, error: MaxError) {
            // Once adLoaded is true, later load callbacks are dropped, so only the first load
            // outcome reaches the load listener.
            if (AppLovinInterstitial.isLoadFinished(this@AppLovinInterstitial)) return
            AppLovinInterstitial.setLoadFinished(this@AppLovinInterstitial, true)

            AppLovinInterstitial.getLoadListener(this@AppLovinInterstitial)
                .onAdFailed(this@AppLovinInterstitial, Emitter.create(this@AppLovinInterstitial, error.code, error.message))
        }

        override fun onAdLoaded(maxAd: MaxAd?) {
            // Revenue is applied before adLoaded is set, so the controller already holds the price
            // when the load and track listeners are told.
            if (AppLovinInterstitial.isLoadFinished(this@AppLovinInterstitial)) return
            AdLog.config("AppLovinInterstitialAd -> MaxAd: revenue = ${maxAd?.revenue}")

            applyLoadedAd(this@AppLovinInterstitial, maxAd)
            AppLovinInterstitial.setLoadFinished(this@AppLovinInterstitial, true)
            AppLovinInterstitial.getLoadListener(this@AppLovinInterstitial).onAdImpression(this@AppLovinInterstitial)
            AppLovinInterstitial.getTrackListener(this@AppLovinInterstitial).onAdFilled(this@AppLovinInterstitial)
        }
    }

    init {
        configureAd()
    }

    private fun reportRevenue(maxAd: MaxAd?) {
        // Revenue per thousand impressions; -1 when there is no ad
        var price = -1.0

        // For example, a revenue of 0.0025 gives a price of 2.5; with no ad the price stays -1.0.
        if (null != maxAd) {
            price = maxAd.revenue * 1000f
        }
        this.price = price

        // Throws ClassCastException if the owner controller is not an ApplovinAdController.
        val controller = this.ownerController as ApplovinAdController
        controller.let {
            it.price = price
            it.trackImpression(this)
            // Null entries in the controller's listener list are skipped by the safe call.
            for (l in it.listeners)
            {
                l?.onAdLoaded(it)
            }
        }
    }

    override fun isReady(): Boolean {
        // Readiness comes from the SDK, not from the adLoaded flag.
        return interstitialAd.isReady
    }

    override fun provide(): AdEventReporter {
        return eventReporter
    }

    override fun onDestroyAd() {
        interstitialAd.destroy()
        notifyListeners()
    }

    override fun showAd(activity: Activity) {
        interstitialAd.showAd(activePlacementId)
    }

    override fun loadAd() {
        this.loadListener.onAdLoaded2(this)
        eventReporter.onAdRequested(this)
        val ad = interstitialAd
        ad.loadAd()
    }

    override fun configureAd() {
        interstitialAd.setListener(adListener)

        // With a null scale no extra parameter is set; a scale of 3 is sent as the string "3.0".
        val controller = this.ownerController as ScaleControl
        val scale = controller.scale
        scale?.let {
            val value = it.toDouble()
            // Pass the dynamic bid value to AppLovin as an extra parameter
            interstitialAd.setExtraParameter("jC7Fp", value.toString())

            AdLog.config( String.format( "ApplovinDynamicBid---> InterstitialAd set eCPM: %f", value ) )
        }
    }

    companion object {
        /**
         * Static-style accessors that the listener callbacks use to read and write this instance's
         * load flag and listeners.
         */
        fun isLoadFinished(vb1: AppLovinInterstitial): Boolean {
            return vb1.adLoaded;
        }

        fun getTrackListener(vb1: AppLovinInterstitial): AdEventReporter {
            return vb1.eventReporter;
        }

        fun applyLoadedAd(vb1: AppLovinInterstitial, ad: MaxAd?) {
            vb1.reportRevenue( ad );
        }

        fun setLoadFinished(vb1: AppLovinInterstitial, z: Boolean) {
            vb1.adLoaded = z;
        }

        fun getShowListener(vb1: AppLovinInterstitial): InteractionListenerHolder {
            return vb1.showListener;
        }

        fun getLoadListener(vb1: AppLovinInterstitial): AdLoadListener {
            return vb1.loadListener;
        }
    }
}
