/*
 * Wraps an AppLovin MAX app-open ad for one ad unit. Construction creates the ad, attaches the
 * listener and applies the dynamic bid, so these are in place before any loadAd call. loadAd
 * notifies loadCallback and resumeGuard before requesting. The listener's load-success and
 * load-failure paths share the adLoaded flag, so only the first outcome is reported. On success,
 * revenue is recorded on this ad and on the controller, whose listeners are then notified.
 */
package galbetor

internal class AppOpenAd2(ownerController: AdController) :
    ResumeGatedAd(ownerController), ValueProvider {
    private val appOpenAd: com.applovin.mediation.ads.MaxAppOpenAd

    private val adListener: com.applovin.mediation.MaxAdListener = object :
        com.applovin.mediation.MaxAdListener {
        override fun onAdLoaded(ad: com.applovin.mediation.MaxAd?) {
            // Once adLoaded is true, neither this branch nor onAdLoadFailed reports again.
            if (!adLoaded) {
                // Runs before the flag is set and before the callbacks below are notified.
                reportRevenue(ad)
                adLoaded = true
                loadCallback.onAdImpression(this@AppOpenAd2)
                resumeGuard.onAdFilled(this@AppOpenAd2)
            }
        }

        override fun onAdDisplayed(ad: com.applovin.mediation.MaxAd?) {
            adStatusListener.onAdShown(this@AppOpenAd2)
            resumeGuard.onAdImpression(this@AppOpenAd2)
            AdEvents.getInstance().trackShown(this@AppOpenAd2)
        }

        override fun onAdHidden(ad: com.applovin.mediation.MaxAd?) {
            adStatusListener.onAdClicked(this@AppOpenAd2)
        }

        override fun onAdClicked(ad: com.applovin.mediation.MaxAd?) {
            adStatusListener.onAdFailed(this@AppOpenAd2)
            resumeGuard.onAdClicked(this@AppOpenAd2)
        }

        override fun onAdDisplayFailed(
            ad: com.applovin.mediation.MaxAd?,
            error: com.applovin.mediation.MaxError
        ) {
            adStatusListener.onAdReward(
                this@AppOpenAd2,
                AdError2.create(this@AppOpenAd2, error.code, error.message)
            )
        }

        override fun onAdLoadFailed(adUnitId: String?, error: com.applovin.mediation.MaxError) {
            if (!adLoaded) {
                adLoaded = true
                loadCallback.onAdFailed(
                    this@AppOpenAd2,
                    AdError2.create(this@AppOpenAd2, error.code, error.message)
                )
            }
        }
    }

    init {
        // adUnitId and context come from the base class.
        appOpenAd = com.applovin.mediation.ads.MaxAppOpenAd(adUnitId, context)
        appOpenAd.setListener(adListener)
        // Called here so the bid parameter is already set on the first loadAd.
        applyDynamicBid()
    }

    override fun isReady(): Boolean = appOpenAd.isReady

    /**
     * The resume guard is the value this ad exposes through ValueProvider.
     */
    override fun provide(): AdEventTracker3 = resumeGuard

    override fun onDestroyAd() {
        appOpenAd.destroy()
        notifyListeners()
    }

    override fun showAd(activity: android.app.Activity) {
        // The ad unit id is passed as the show argument, and the activity is not passed to the
        // SDK.
        appOpenAd.showAd(adUnitId)
    }

    override fun loadAd() {
        loadCallback.onAdLoaded2(this)
        resumeGuard.onAdRequested(this)
        val ad = appOpenAd
        ad.loadAd()
    }

    override fun applyDynamicBid() {
        // Throws ClassCastException if the controller is not a ScaleControl; a null scale leaves
        // the ad without a bid parameter.
        val cpm = (controller as ScaleControl).scale
        if (cpm != null) {
            val doubleCpm = cpm.toDouble()
            // The eCPM is sent as a decimal string, for example scale 2.5 gives "2.5".
            appOpenAd.setExtraParameter("jC7Fp", doubleCpm.toString())
            SharedInstance.config(String.format("ApplovinDynamicBid---> OpenAd set eCPM: %f", doubleCpm))
        }
    }

    private fun reportRevenue(ad: com.applovin.mediation.MaxAd?) {
        // Per-impression revenue times 1000 gives a per-mille value, for example 0.0025 becomes
        // 2.5; a null ad records -1.0.
        val revenue = if (ad != null) ad.revenue * 1000 else -1.0
        setPrice(revenue)
        val adController = controller as ApplovinAdController
        adController.setPrice(revenue)
        adController.trackImpression(this)
        // Null listener entries are skipped.
        for (onAdProviderListener in adController.listeners) {
            onAdProviderListener?.onAdLoaded(adController)
        }
    }
}
