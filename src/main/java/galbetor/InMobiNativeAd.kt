/*
 * Wraps an InMobi native ad as a template-view ad. Construction creates the SDK object, loadAd
 * starts the request, and the SDK listener forwards the first load outcome, clicks and impressions
 * to the owner's delegates. On success the title, description, icon URL and call-to-action are
 * copied onto the template, and NativeAdRenderer inflates the ad views and binds them.
 * releaseResources destroys the SDK object and notifies listeners.
 */
package galbetor

import android.view.View
import android.view.ViewGroup
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

class InMobiNativeAd(ownerAdController: LoadableAd) : TemplateViewAd(ownerAdController) {
    /**
     * Declared above viewBinder, so its null initialiser runs first and the object that initAd
     * assigns during construction is not overwritten.
     */
    private var nativeAd: InMobiNative? = null
    /**
     * The also block runs initAd while this field is still being initialised, so initAd executes
     * in the constructor and must not read viewBinder.
     */
    private val viewBinder: NativeAdRenderer = NativeAdRenderer(viewConfig, ownerController).also { initAd() }

    fun getNativeAd(): InMobiNative? {
        return this.nativeAd
    }

    override fun releaseResources() {
        nativeAd?.destroy()
        notifyListeners()
    }

    protected fun initAd() {
        AdLogger.debug("InMobi_Native: initAd")
        AdLogger.info("InMobi_Native: placementId = ${effectiveSdkPlacementId}")
        val requestSdkPlacementId = effectiveSdkPlacementId
        val toLong = requestSdkPlacementId.parsePlacementId()
        // A placement id that parses to 0 is treated as an uninitialised SDK. Failure is reported
        // immediately and nativeAd stays null, so a later loadAd only reports the request and
        // loads nothing.
        if (toLong == 0L) {
            primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "InMobi Sdk not Initialized"))
        } else {
            this.nativeAd = InMobiNative(getAppContext2(), toLong, object : NativeAdEventListener() {
                override fun onAdLoadSucceeded(inMobiNative: InMobiNative, adMetaInfo: AdMetaInfo) {
                    // Only the first load callback is reported.
                    if (!templateReady) {
                        templateReady = true
                        bindAssets(inMobiNative)
                        primaryDelegate.onAdLoadSuccess(this@InMobiNativeAd)
                        AdLogger.config("load success with bid: ${adMetaInfo.bidInfo}; creativeId: ${adMetaInfo.creativeID}")
                    }
                }

                override fun onAdLoadFailed(inMobiNative: InMobiNative, adRequestStatus: InMobiAdRequestStatus) {
                    // Failure shares the templateReady flag with success, so only the first outcome of
                    // either kind reaches primaryDelegate.
                    if (!templateReady) {
                        templateReady = true
                        primaryDelegate.onAdLoadFailure(this@InMobiNativeAd, AdError2.create("${adRequestStatus.statusCode.name} ${adRequestStatus.message}"))
                        AdLogger.config("load failed with code ${adRequestStatus.statusCode.name}; message: ${adRequestStatus.message}")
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

    override fun createViewHolder(view: View): AdViewHolder? {
        return this.viewBinder.bindAdView(view, this)
    }

    /**
     * Passes no clickable list, which takes the renderAd path in bindClickableViews.
     */
    override fun bindSingleView(view: View) {
        bindClickableViews(view, null)
    }

    override fun inflateView(parent: ViewGroup): View? {
        return this.viewBinder.createAdView(getAppContext2(), parent)
    }

    /**
     * A null or empty list falls back to renderAd on the view alone. A non-empty list goes to
     * renderAdInView together with those views.
     */
    override fun bindClickableViews(view: View, list: List<View>?) {
        if (list == null || list.isEmpty()) {
            this.viewBinder.renderAd(view, this)
        } else {
            this.viewBinder.renderAdInView(view, list, this)
        }
    }

    /**
     * Reports the request before loading. The result arrives later through the listener built in
     * initAd.
     */
    fun loadAd() {
        primaryDelegate.onAdRequest(this)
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
