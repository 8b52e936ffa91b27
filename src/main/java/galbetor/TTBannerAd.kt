/*
 * Loads a single express banner through the TTAdSdk native API and reports its outcome to the
 * owning controller's callbacks and trackers. loadAd sends a request sized by initAdSize with this
 * object as listener, and onError or onNativeExpressAdLoad then settles the load once, guarded by
 * loadingFlag. A loaded ad gets an interaction listener and is rendered, and a successful render
 * binds its view and signals an impression. For platform 50043 it also reads the ad's price,
 * records it on the controller and notifies bid listeners; reportBidResult later reports win or
 * loss.
 */
package galbetor

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TTBannerAd(ownerController: AdController) : AdPresenterBase(ownerController), TTAdNative.NativeExpressAdListener,
    ValueProvider {
    private val adNative: TTAdNative
    private var expressAd: TTNativeExpressAd? = null
    private var adWidth = 0f
    private var adHeight = 0f
    /**
     * expressAd is set only after a successful load, so on a failed load only the listeners are
     * notified.
     */
    override fun onDestroyAd() {
        expressAd?.destroy()
        notifyListeners()
    }

    init {
        adNative = TTAdSdk.getAdManager().createAdNative(appContext)
        // The size is fixed once at construction and reused by every loadAd.
        initAdSize()
    }

    override fun loadAd() {
        val slot = AdSlot.Builder()
            .setCodeId(activePlacementId)
            .setExpressViewAcceptedSize(adWidth, adHeight)
            .setAdCount(1)
            .setSupportDeepLink(true)
            .setUserID(AdTrackingHelper.getDeviceId(appContext))
            .build()
        // onAdLoaded2 fires before the request is sent; the result arrives later through onError
        // or onNativeExpressAdLoad.
        adCallback.onAdLoaded2(this)
        mAdTrackListener.onAdRequested(this)
        adNative.loadBannerExpressAd(slot, this)
    }

    /**
     * Both branches do nothing until an ad has loaded.
     */
    fun reportBidResult(lowerMaxBidPrice: Double, isWin: Boolean) {
        if (isWin) {
            expressAd?.win(lowerMaxBidPrice)
        } else {
            expressAd?.loss(lowerMaxBidPrice, "102", "")
        }
    }

    protected fun initAdSize() {
        // Example: typeCode 1003 requests a 300x250 view; any other value requests 320x50.
        if (typeCode == 1003) {
            adWidth = 300f
            adHeight = 250f
        } else {
            adWidth = 320f
            adHeight = 50f
        }
    }

    override fun provide(): AdEventTracker3 {
        return mAdTrackListener
    }

    override fun onError(code: Int, message: String?) {
        // Whichever of onError and onNativeExpressAdLoad runs first sets loadingFlag, so a load
        // ends in at most one success or failure.
        if (!loadingFlag) {
            loadingFlag = true
            adCallback.onAdFailed(this, Emitter.create(this, code, message))
        }
    }

    override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
        if (!loadingFlag) {
            loadingFlag = true
            val ads = list?.toList()
            // A null or empty list fails with code -1; only the first ad is used.
            if (ads == null || ads.isEmpty()) {
                adCallback.onAdFailed(this, Emitter.create(this, -1, "Ads is null"))
            } else {
                val ad = ads[0]
                ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                        interactionListener.onAdClicked(this@TTBannerAd)
                        if (adPlatformId == 50043) {
                            mAdTrackListener.onAdClicked(this@TTBannerAd)
                        }
                    }

                    override fun onAdShow(view: View, type: Int) {
                        if (adPlatformId == 50043) {
                            mAdTrackListener.onAdImpression(this@TTBannerAd)
                            AdEvents.getInstance().trackShow(this@TTBannerAd)
                        }
                    }

                    override fun onRenderFail(view: View, message: String?, code: Int) {
                        adCallback.onAdFailed(this@TTBannerAd, Emitter.create(this@TTBannerAd, -1, "$code $message"))
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        bindAdView(view)
                        adCallback.onAdImpression(this@TTBannerAd)
                        mAdTrackListener.onAdFilled(this@TTBannerAd)
                    }
                })
                ad.render()
                expressAd = ad
                // expressAd must be set before reportBidPrice, which returns early when it is
                // null.
                if (controller.platform == 50043) {
                    reportBidPrice()
                }
            }
        }
    }

    private fun reportBidPrice() {
        val ad = expressAd ?: return
        // 上报竞价结果
        var price = -1.0
        try {
            // A missing or non-numeric price throws here; the error is logged and -1.0 is still
            // recorded and broadcast.
            price = ad.mediaExtraInfo["price"].toString().toDouble()
        } catch (e: Exception) {
            AdLog.error("TT-International banner get price failed : price = ${ad.mediaExtraInfo?.get("price")}", e)
        }
        setPrice(price)
        // Runs only when the controller's platform is 50043; the ad is added to the controller,
        // and every non-null bid listener is told the controller has loaded.
        val controller = controller as TTInternationalController
        controller.setPrice(price)
        controller.addAd(this)
        for (listener in controller.bidResults) {
            listener?.onAdLoaded(controller)
        }
    }
}
