/*
 * Shows a MAX mediated banner or MREC inside a FrameLayout container and reports its lifecycle to
 * the primary and secondary delegates and to an event tracker. The view, its size and its listener
 * are set up in the constructor. loadAd records the request and starts loading, and the shared
 * shown flag forwards only the first load result. A load also records revenue through
 * AppLovinController, and each display logs an impression and reports revenue with the network
 * name. The owning controller must be both an AppLovinController and a DoubleValueSource, or the
 * casts throw.
 */
package galbetor

import android.view.Gravity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

class MaxBannerAd(ownerController: LoadableAd) : AbstractViewAd(ownerController), ViewModelProvider2 {

    private val containerLayout = FrameLayout(appContext2)

    // Ad type 1003 is shown as a medium rectangle, everything else as a banner
    private val maxAdView = MaxAdView(
        adUnitId, if (bannerSize == 1003) MaxAdFormat.MREC else MaxAdFormat.BANNER, activity
    )

    init {
        initAdView()
    }

    /**
     * The same tracker receives the request, fill, impression and click events below.
     */
    override fun getViewModel(): AdEventTracker3 = tracker

    override fun releaseResources() {
        maxAdView.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        tracker.onAdRequested(this)
        maxAdView.loadAd()
    }

    protected fun initAdView() {
        // Type 1003 gets a fixed 300 by 250 dp box; every other type fills the parent's width at
        // 50 dp tall, and both are centered.
        if (bannerSize == 1003) {
            maxAdView.layoutParams =
                FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(appContext2, 300), AppLovinSdkUtils.dpToPx(appContext2, 250), Gravity.CENTER)
        } else {
            maxAdView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(appContext2, 50), Gravity.CENTER)
        }
        containerLayout.addView(maxAdView)
        maxAdView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Only the first load result is forwarded; once shown is set, later successes and
                // failures are both ignored.
                if (shown) return
                shown = true
                bindView2(containerLayout)
                AppLovinController.trackRevenue(this@MaxBannerAd, ownerController as AppLovinController, ad)
                primaryDelegate.onAdLoadSuccess(this@MaxBannerAd)
                tracker.onAdFilled(this@MaxBannerAd)
            }

            // This callback has no shown guard, so every display logs an impression and reports
            // revenue again.
            override fun onAdDisplayed(ad: MaxAd) {
                tracker.onAdImpression(this@MaxBannerAd)
                AdEventManager.getInstance().addAdImpression(this@MaxBannerAd)
                AdRevenueReporter.reportAdRevenue(this@MaxBannerAd, ad.networkName)
            }

            override fun onAdHidden(ad: MaxAd) {}
            // A click goes to secondaryDelegate.onShown and to the tracker's click event.
            override fun onAdClicked(ad: MaxAd) {
                secondaryDelegate.onShown(this@MaxBannerAd)
                tracker.onAdClick(this@MaxBannerAd)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                if (shown) return
                shown = true
                primaryDelegate.onAdLoadFailure(this@MaxBannerAd, AdError2.create(this@MaxBannerAd, error.code, error.message))
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        // When the owner's value is non-null, it is set as a string extra parameter before any
        // load; for example, 1.5 is sent as "1.5" and logged with %f.
        val dValue = (ownerController as DoubleValueSource).doubleValue
        if (dValue != null) {
            maxAdView.setExtraParameter("jC7Fp", dValue.toDouble().toString())
            AdLogger.config(String.format("ApplovinDynamicBid---> BannerAd set eCPM: %f", dValue.toDouble()))
        }
    }

}
