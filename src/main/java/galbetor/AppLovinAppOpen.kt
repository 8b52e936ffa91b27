/*
 * Wraps an AppLovin MAX app-open ad. Construction builds the MaxAppOpenAd, attaches adListener and
 * applies an optional eCPM extra parameter. loadAd records the request with primaryDelegate and
 * tracker before the SDK load starts. SDK callbacks return through adListener, which sends load
 * outcomes to primaryDelegate and display, click and close events to secondaryDelegate. It also
 * reports impressions and clicks to tracker, AdEventManager and AdRevenueReporter.
 */
package galbetor

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

class AppLovinAppOpen(ownerController: LoadableAd) :
    ActivityAdBase(ownerController),
    ViewModelProvider2 {

    /**
     * Has no initializer because the init block assigns it, and that block must run after
     * adListener, which is declared above it, has been built.
     */
    private var appOpenAd: MaxAppOpenAd
    override fun getViewModel(): AdEventTracker3 {
        return tracker
    }

    override val isReady: Boolean
        get() = appOpenAd.isReady

    override fun releaseResources() {
        appOpenAd.destroy()
        // Listeners are notified only after the SDK ad has been destroyed.
        notifyListeners()
    }

    override fun doShow(activity: Activity) {
        appOpenAd.showAd(getAdUnitId())
    }

    // ─── Loading ─────────────────────────────────────────────────────────────
    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        tracker.onAdRequested(this)
        appOpenAd.loadAd()
    }

    /**
     * Does nothing when the controller returns null. Otherwise the value goes to the SDK as a
     * string: 1.5 is sent as "1.5" and logged as 1.500000. The cast throws if the controller is
     * not a DoubleValueSource.
     */
    protected fun applyEcpm() {
        (ownerController as DoubleValueSource).getDoubleValue()?.also {
            val doubleValue = it.toDouble()
            appOpenAd.setExtraParameter("jC7Fp", doubleValue.toString())
            AdLogger.config("ApplovinDynamicBid---> OpenAd set eCPM: %f".format(doubleValue))
        }
    }

    // ─── Listener ────────────────────────────────────────────────────────────
    private var adListener: MaxAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // The loaded flag is also set on failure, so after the first load outcome any later
            // callback stops here without tracking revenue or reporting success.
            if (isAdLoaded(this@AppLovinAppOpen)) {
                return
            }

            // Revenue is tracked before success is reported, and the cast requires the owner
            // controller to be an AppLovinController.
            AppLovinController.trackRevenue(
                this@AppLovinAppOpen,
                getController(this@AppLovinAppOpen) as AppLovinController,
                ad
            )

            setAdLoaded(this@AppLovinAppOpen, true)

            getLoadCallback(this@AppLovinAppOpen).onAdLoadSuccess(this@AppLovinAppOpen)
            getTrackListener(this@AppLovinAppOpen).onAdFilled(this@AppLovinAppOpen)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            if (!isAdLoaded(this@AppLovinAppOpen)) {
                setAdLoaded(this@AppLovinAppOpen, true)
                getLoadCallback(this@AppLovinAppOpen).onAdLoadFailure(
                    this@AppLovinAppOpen,
                    AdError2.create(this@AppLovinAppOpen, error.code, error.message)
                )
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            // Each display callback reaches secondaryDelegate as onClicked and is counted once as
            // an impression by tracker, AdEventManager and AdRevenueReporter.
            getAdListener(this@AppLovinAppOpen).onClicked(this@AppLovinAppOpen)
            getTrackListener(this@AppLovinAppOpen).onAdImpression(this@AppLovinAppOpen)
            AdEventManager.getInstance().addAdImpression(this@AppLovinAppOpen)
            AdRevenueReporter.reportAdRevenue(this@AppLovinAppOpen, ad.networkName)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            getAdListener(this@AppLovinAppOpen).onFailed(
                this@AppLovinAppOpen,
                AdError2.create(this@AppLovinAppOpen, error.code, error.message)
            )
        }

        override fun onAdHidden(ad: MaxAd) {
            getAdListener(this@AppLovinAppOpen).onClosed(this@AppLovinAppOpen)
        }


        override fun onAdClicked(ad: MaxAd) {
            getAdListener(this@AppLovinAppOpen).onShown(this@AppLovinAppOpen)
            getTrackListener(this@AppLovinAppOpen).onAdClick(this@AppLovinAppOpen)
        }
    }

    init {
        // The listener is attached at construction, before applyEcpm runs and before any loadAd
        // call.
        appOpenAd = MaxAppOpenAd(getAdUnitId(), getAppContext2()).also { it.setListener(adListener) }
        applyEcpm()
    }


    companion object {
        private fun setAdLoaded(thiz: AppLovinAppOpen, loaded: Boolean) {
            thiz.loaded = loaded
        }

        private fun isAdLoaded(thiz: AppLovinAppOpen): Boolean {
            return thiz.loaded
        }

        private fun getTrackListener(thiz: AppLovinAppOpen): AdEventTracker3 {
            return thiz.tracker
        }

        private fun getController(thiz: AppLovinAppOpen): LoadableAd {
            return thiz.ownerController
        }

        private fun getLoadCallback(thiz: AppLovinAppOpen): AdLoadListener3 {
            return thiz.primaryDelegate
        }

        private fun getAdListener(thiz: AppLovinAppOpen): AdListener3 {
            return thiz.secondaryDelegate
        }
    }
}
