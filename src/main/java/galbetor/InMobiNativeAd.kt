package galbetor

import android.view.View
import android.view.ViewGroup
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

class InMobiNativeAd(ownerAdController: LoadableAd) : TemplateViewAd(ownerAdController) {
    private var nativeAd: InMobiNative? = null
    /**
     * initAd runs while this property initialises. nativeAd, declared above, already holds null at
     * that point, so it may be assigned there.
     */
    private val viewBinder: NativeAdRenderer = NativeAdRenderer(DefaultStyles.DEFAULT, mOwnerController).also { initAd() }

    fun getNativeAd(): InMobiNative? {
        return this.nativeAd
    }

    override fun releaseResources() {
        // When nativeAd was never created, listeners are still notified.
        nativeAd?.destroy()
        notifyListeners()
    }

    protected fun initAd() {
        LogExtensionResult.debug("InMobi_Native: initAd")
        LogExtensionResult.info("InMobi_Native: placementId = ${getRequestSdkPlacementId()}")
        val requestSdkPlacementId = getRequestSdkPlacementId()
        // A result of 0 reports a load failure at once. nativeAd then stays null, so loadAd only
        // fires onAdRequest.
        val toLong = AmberProxy.parsePlacementId(requestSdkPlacementId)
        if (toLong == 0L) {
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "InMobi Sdk not Initialized"))
        } else {
            this.nativeAd = InMobiNative(getAppContext(), toLong, object : NativeAdEventListener() {
                override fun onAdLoadSucceeded(inMobiNative: InMobiNative, adMetaInfo: AdMetaInfo) {
                    // Only the first load callback is reported.
                    if (!adLoaded) {
                        adLoaded = true
                        // Assets are copied before success is reported, so listeners already see
                        // the title, description, icon and call to action.
                        bindAssets(inMobiNative)
                        primaryDelegate.onAdLoadSuccess(this@InMobiNativeAd)
                        LogExtensionResult.config("load success with bid: ${adMetaInfo.bidInfo}; creativeId: ${adMetaInfo.creativeID}")
                    }
                }

                override fun onAdLoadFailed(inMobiNative: InMobiNative, adRequestStatus: InMobiAdRequestStatus) {
                    // Failure shares the adLoaded flag with success, so only the first outcome of
                    // either kind reaches primaryDelegate.
                    if (!adLoaded) {
                        adLoaded = true
                        primaryDelegate.onAdLoadFailure(this@InMobiNativeAd, AdError2.create("${adRequestStatus.statusCode.name} ${adRequestStatus.message}"))
                        LogExtensionResult.config("load failed with code ${adRequestStatus.statusCode.name}; message: ${adRequestStatus.message}")
                    }
                }

                override fun onAdClicked(inMobiNative: InMobiNative) {
                    secondaryDelegate.onClicked(this@InMobiNativeAd)
                }

                override fun onAdImpression(inMobiNative: InMobiNative) {
                    secondaryDelegate.onShown(this@InMobiNativeAd)
                }
            })
        }
    }

    override fun createViewHolder(view: View): AdViewHolder {
        return this.viewBinder.bindAdView(view, this)
    }

    override fun bindSingleView(view: View) {
        bindClickableViews(view, null)
    }

    override fun inflateView(parent: ViewGroup): View {
        return this.viewBinder.createAdView(getAppContext(), parent)
    }

    override fun bindClickableViews(view: View, list: List<*>?) {
        // A null or empty list falls back to rendering the whole view.
        if (list == null || list.isEmpty()) {
            this.viewBinder.renderAd(view, this)
        } else {
            this.viewBinder.renderAdInView(view, list, this)
        }
    }

    fun loadAd() {
        primaryDelegate.onAdRequest(this)
        // onAdRequest is reported even when nativeAd is null and no load starts.
        nativeAd?.load()
    }

    private fun bindAssets(inMobiNative: InMobiNative) {
        setTitle(inMobiNative.getAdTitle())
        setDescription(inMobiNative.getAdDescription())
        setIconImageUrl(inMobiNative.getAdIconUrl())
        setCallToAction(inMobiNative.getAdCtaText())
    }

    companion object
}
