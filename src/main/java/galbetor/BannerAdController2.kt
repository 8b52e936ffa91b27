/*
 * Loads one banner through the PAG SDK and places its view, centered, in a FrameLayout that is
 * bound to the ad framework. loadAd sends a request sized from the inherited bannerSize. The SDK
 * then answers with onAdLoaded or onError, and the shared shown flag lets only the first answer
 * report. On success the view is bound, the delegate and tracker are notified, and, when the
 * owner's adType is 50043, the price goes to the owning bidding ad.
 */
package galbetor

import android.view.Gravity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize

class BannerAdController2(ownerController: LoadableAd) : AbstractViewAd(ownerController), PAGBannerAdLoadListener, PAGBannerAdInteractionListener, Destroyable, ViewModelProvider2{
    private lateinit var bannerSize2 : PAGBannerSize
    private var bannerAd: PAGBannerAd?=null
    /**
     * Created at construction so it exists before any load; the banner view is added to it in
     * onAdLoaded.
     */
    private val container = FrameLayout(getAppContext2())

    init {
        // Runs during construction, so bannerSize2 is set before loadAd reads it.
        initBannerSize()
    }

    private fun reportPrice() {
        val ad = bannerAd ?: return
        val ecpmValue = try {
            // A missing key yields the text "null", which fails to parse, so the ecpm becomes
            // -1.0.
            ad.mediaExtraInfo["price"].toString().toDouble()
        }catch (e:Exception) {
            AdLogger.logSevere("TT-International banner get price failed : price = ${ad.mediaExtraInfo?.get("price")}", e)
            -1.0
        }
        setEcpm(ecpmValue)
        // Only reached when the owner's adType is 50043, where the owner is expected to be a
        // PangleBiddingAd.
        val bidController = ownerController as PangleBiddingAd
        bidController.setEcpm(ecpmValue)
        bidController.reportAdEvent(this)
        for (listener in bidController.getListeners()) {
            listener?.onBidSuccess(bidController)
        }
    }

    override fun getViewModel(): AdEventTracker3 {
        return tracker
    }

    override fun releaseResources() {
        bannerAd?.destroy()
        notifyListeners()
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        tracker.onAdRequested(this)
        val ad = getAdUnitId()
        PAGBannerAd.loadAd(ad, PAGBannerRequest(bannerSize2), this)
    }

    protected open fun initBannerSize() {
        bannerSize2 = when(bannerSize) {
            // Any other value, including an unset one, falls to 320x50.
            1003 -> PAGBannerSize.BANNER_W_300_H_250
            else -> PAGBannerSize.BANNER_W_320_H_50
        }
    }

    fun sendBiddingResult(adPrice: Double, isWin: Boolean) {
        val bidding: PAGClientBidding? = bannerAd
        // Before a load bannerAd is null, so neither win nor loss is sent.
        if (isWin) bidding?.win(adPrice) else bidding?.loss(adPrice, "102", "")
    }

    override fun onAdLoaded(banner: PAGBannerAd?) {
        // The same flag guards onError, so a late second callback is ignored.
        if(!shown) {
            shown = true
            // Stored before the null check so releaseResources can destroy whatever arrived.
            this.bannerAd = banner
            if (banner == null) {
                primaryDelegate.onAdLoadFailure(this, AdError2.create(this, -1,"ad is null"))
                return
            }
            banner.setAdInteractionListener(this)
            val bannerView = bannerAd?.bannerView
            if (bannerView != null) {
                // Keeps the view's own width and height but centers it inside the container.
                bannerAd?.bannerView?.layoutParams = FrameLayout.LayoutParams(bannerView.layoutParams.width, bannerView.layoutParams.height, Gravity.CENTER)
                container.addView(bannerAd?.bannerView)
            }
            bindView2(container)
            primaryDelegate.onAdLoadSuccess(this)
            tracker.onAdFilled(this)

            // Runs after onAdLoadSuccess, so listeners see the fill before the bid result.
            if (ownerController.adType == 50043) {
                reportPrice()
            }
        }

    }

    override fun onAdClicked() {
        secondaryDelegate.onShown(this)
        if (platformId == 50043) {
            tracker.onAdClick(this)
        }
    }

    override fun onAdDismissed() {

    }

    override fun onAdShowed() {
        if (platformId == 50043) {
            tracker.onAdImpression(this)
            AdEventManager.getInstance().addAdImpression(this)
            AdRevenueReporter.reportAdRevenue(this)
        }
    }

    override fun onError(code: Int, message: String?) {
        if(!shown) {
            shown = true
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, code, message))
        }
    }
}
