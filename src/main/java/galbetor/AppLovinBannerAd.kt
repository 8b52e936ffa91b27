/*
 * Shows a classic AppLovin banner or MREC ad inside a FrameLayout container. The view and its
 * listeners are set up once in the constructor. loadAd reports the request to primaryDelegate and
 * asks the view for its next ad. The shared shown flag forwards only the first load result,
 * success or failure, and ignores later ones. releaseResources destroys the view and then notifies
 * listeners.
 */
package galbetor

import android.view.Gravity
import android.widget.FrameLayout
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdkUtils

class AppLovinBannerAd(ownerController: LoadableAd) : AbstractViewAd(ownerController) {

    private val containerLayout = FrameLayout(appContext2)

    // Ad type 1003 is shown as a medium rectangle, everything else as a banner
    private val appLovinAdView = AppLovinAdView(
        if (bannerSize == 1003) AppLovinAdSize.MREC else AppLovinAdSize.BANNER, appContext2
    )

    init {
        initAdView()
    }

    override fun releaseResources() {
        appLovinAdView.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        appLovinAdView.loadNextAd()
    }

    protected fun initAdView() {
        // The height in dp is the MREC size's own height for type 1003 and 50 otherwise, converted
        // to pixels; the width wraps content and the view is centered.
        val adHeight = if (bannerSize == 1003) AppLovinAdSize.MREC.height else 50
        appLovinAdView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, AppLovinSdkUtils.dpToPx(appContext2, adHeight), Gravity.CENTER
        )
        containerLayout.addView(appLovinAdView)
        appLovinAdView.setAdLoadListener(object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                // shown blocks every later callback, so only the first result reaches
                // primaryDelegate; after a failure, a later success is dropped too.
                if (shown) return
                shown = true
                // The container is bound, not the raw ad view, so the layout params set above
                // still apply.
                bindView2(containerLayout)
                primaryDelegate.onAdLoadSuccess(this@AppLovinBannerAd)
            }

            override fun failedToReceiveAd(errorCode: Int) {
                if (shown) return
                shown = true
                primaryDelegate.onAdLoadFailure(this@AppLovinBannerAd, AdError2.create(this@AppLovinBannerAd, errorCode, errorCode.toString()))
            }
        })
        // Clicks reach secondaryDelegate.onShown through notifyAdClicked.
        appLovinAdView.setAdClickListener { ad -> notifyAdClicked(ad) }
    }

    private fun notifyAdClicked(ad: AppLovinAd?) {
        secondaryDelegate.onShown(this)
    }

}
