/*
 * Loads and shows an interstitial through AppLovin MAX and reports its revenue and events.
 * Construction creates the MaxInterstitialAd for adUnitId, and init then attaches adListener and
 * any dynamic bid price taken from the owner. Load callbacks feed the owner's trackRevenue, the
 * primary delegate and the tracker. Display, click and hide callbacks go to the secondary delegate
 * and to tracking. getViewModel returns the tracker, which lets the owner's reportAdTrack set bid
 * info on it.
 */
package galbetor

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class MaxInterstitialController(ownerController: LoadableAd) : ActivityAdBase(ownerController), ViewModelProvider2 {
    /**
     * Created during construction, before init runs setupListeners on it.
     */
    private val maxInterstitialAd: MaxInterstitialAd = MaxInterstitialAd(adUnitId, appContext2)
    override val isReady: Boolean
        get() = maxInterstitialAd.isReady

    /**
     * Destroys the SDK ad first and then notifies listeners.
     */
    override fun releaseResources() {
        maxInterstitialAd.destroy()
        notifyListeners()
    }

    override fun doShow(activity: Activity) {
        maxInterstitialAd.showAd(activity)
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        tracker.onAdRequested(this)
        maxInterstitialAd.loadAd()
    }

    protected fun setupListeners() {
        maxInterstitialAd.setListener(adListener)
        // The owner must implement DoubleValueSource; a null value means no bid price is sent.
        val value: Double? = (ownerController as DoubleValueSource).doubleValue
        if (value != null) {
            val bidPrice: Double = value
            // The price is passed as a string under this extra parameter key.
            maxInterstitialAd.setExtraParameter("jC7Fp", bidPrice.toString())
            AdLogger.config(java.lang.String.format("ApplovinDynamicBid---> InterstitialAd set eCPM: %f", bidPrice))
        }
    }

    /**
     * Declared above init, so it is already initialized when setupListeners hands it to the SDK;
     * placing init above it would hand over null.
     */
    private val adListener: MaxAdListener = object : MaxAdListener {
        override fun onAdLoaded(maxAd: MaxAd) { 
            if (loaded) { return }
            AdLogger.config("AppLovinInterstitialAd -> MaxAd: revenue = " + maxAd.revenue)
            // Runs before loaded is set and before success is reported, so the loader and the
            // owner already carry the eCPM when the delegate learns of the load; the owner must be
            // an AppLovinController.
            AppLovinController.Companion.trackRevenue(
                this@MaxInterstitialController,
                ownerController as AppLovinController,
                maxAd
            )
            loaded = true
            primaryDelegate.onAdLoadSuccess(this@MaxInterstitialController)
            tracker.onAdFilled(this@MaxInterstitialController)
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            this@MaxInterstitialController.secondaryDelegate.onClicked(
                this@MaxInterstitialController
            )
            tracker.onAdImpression(this@MaxInterstitialController)
            AdEventManager.getInstance().addAdImpression(this@MaxInterstitialController)
            // Revenue is reported once per display, together with the name of the network that
            // served the ad.
            AdRevenueReporter.reportAdRevenue(this@MaxInterstitialController, maxAd.networkName)
        }

        override fun onAdHidden(maxAd: MaxAd) {
            this@MaxInterstitialController.secondaryDelegate.onClosed(this@MaxInterstitialController)
        }

        override fun onAdLoadFailed(s: String, maxError: MaxError) {
            // Setting loaded here means a late onAdLoaded is ignored.
            if (loaded) { return }
            loaded = true
            primaryDelegate.onAdLoadFailure(
                this@MaxInterstitialController,
                AdError2.create(this@MaxInterstitialController, maxError.code, maxError.message)
            )
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
            secondaryDelegate.onFailed(
                this@MaxInterstitialController,
                AdError2.create(
                    this@MaxInterstitialController,
                    maxError.code,
                    maxError.message
                )
            )
        }

        override fun onAdClicked(maxAd: MaxAd) {
            this@MaxInterstitialController.secondaryDelegate.onShown(this@MaxInterstitialController)
            tracker.onAdClick(this@MaxInterstitialController)
        }
    }

    init {
        setupListeners()
    }

    override fun getViewModel(): AdEventTracker3 {
        return tracker
    }
}
