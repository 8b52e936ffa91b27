/*
 * Loads an AppLovin MAX native ad through a MaxNativeAdLoader built at construction and hands
 * rendering to AppLovinNativeRenderer. On load, the MaxAd is kept in loadedAd and its title, body,
 * call to action and image URLs are copied into the inherited fields. Revenue is then tracked and
 * primaryDelegate gets success, after which the renderer builds and binds views from those fields.
 * Impressions are counted from the revenue callback rather than from a display callback.
 */
package galbetor

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinNative(controller: LoadableAd) : TemplateViewAd(controller) {
    /**
     * Built before the init block from the inherited viewConfig and secondaryDelegate, so rendered
     * views report to the same delegate as the loader's click callback.
     */
    private val renderer: AppLovinNativeRenderer = AppLovinNativeRenderer(viewConfig, secondaryDelegate)
    /**
     * Declaration order matters: this null initializer runs before the init block below, so it
     * does not overwrite the loader that createLoader assigns.
     */
    var nativeAdLoader: MaxNativeAdLoader? = null
        private set
    var loadedAd: MaxAd? = null
        private set

    init { createLoader() }

    fun loadAd() {
        // If the loader is null, only the request notification happens.
        primaryDelegate.onAdRequest(this); nativeAdLoader?.loadAd()
    }

    protected fun createLoader() {
        AdLogger.info("AppLovinNativeAd==> init ad")
        AdLogger.info("AppLovinNativeAd==>placementId = $sdkPlacementId")
        nativeAdLoader = MaxNativeAdLoader(getAdUnitId(), getAppContext2()).also { loader ->
            loader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                    setLoadedAd(this@AppLovinNative, ad)
                    applyNativeAd(this@AppLovinNative, ad)
                    AppLovinController.trackRevenue(this@AppLovinNative, getController(this@AppLovinNative) as AppLovinController, ad)
                    getLoadCallback(this@AppLovinNative).onAdLoadSuccess(this@AppLovinNative)
                }

                override fun onNativeAdLoadFailed(placementId: String, error: MaxError) {
                    // The message is placementId followed directly by the SDK message: "unit1" and
                    // "No fill" give "unit1No fill", and a null message adds nothing.
                    getLoadCallback(this@AppLovinNative).onAdLoadFailure(this@AppLovinNative, AdError2.create("$placementId${error.message.orEmpty()}"))
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    getAdListener(this@AppLovinNative).onShown(this@AppLovinNative)
                }
            })
            // Each paid-revenue event records one impression through onAdRevenuePaid.
            loader.setRevenueListener { ad -> onAdRevenuePaid(this, ad) }
            // The controller must provide the dynamic bid floor; a missing value leaves the loader untouched
            (ownerController as DoubleValueSource).getDoubleValue()?.also {
                val doubleValue = it.toDouble()
                loader.setExtraParameter("jC7Fp", doubleValue.toString())
                AdLogger.config("ApplovinDynamicBid---> Native set eCPM: %f".format(doubleValue))
            }
        }
    }

    companion object {
        private fun setLoadedAd(thiz: AppLovinNative, ad: MaxAd) { thiz.loadedAd = ad }
        private fun getController(thiz: AppLovinNative) = thiz.ownerController
        private fun getAdListener(thiz: AppLovinNative) = thiz.secondaryDelegate
        private fun getLoadCallback(thiz: AppLovinNative) = thiz.primaryDelegate
        private fun applyNativeAd(thiz: AppLovinNative, ad: MaxAd) { thiz.fillNativeFields(ad) }

        private fun onAdRevenuePaid(thiz: AppLovinNative, nativeAd: MaxAd) {
            AdLogger.config("AppLovinNativeAd==>, AppLovin native ad revenued , ${nativeAd.revenue}")
            thiz.tracker.onAdImpression(thiz)
            AdEventManager.getInstance().addAdImpression(thiz)
            AdRevenueReporter.reportAdRevenue(thiz, nativeAd.networkName)
        }
    }

    private fun fillNativeFields(ad: MaxAd) {
        // A MaxAd without a native part leaves the fields unchanged, and load success is still
        // reported afterwards.
        val nativeAd: MaxNativeAd = ad.nativeAd ?: return
        setTitle(nativeAd.title)
        setDescription(nativeAd.body)
        setCallToAction(nativeAd.callToAction)
        setIconImageUrl(nativeAd.icon?.uri.toString())
        setMainImageUrl(nativeAd.mainImage?.uri.toString())
    }

    /**
     * Destroys the ad kept from the last load; with no loader, nothing is released.
     */
    override fun releaseResources() { nativeAdLoader?.destroy(loadedAd) }
    /**
     * View creation, single binding and clickable binding all go to the renderer, which is passed
     * this ad as its data source.
     */
    override fun createViewHolder(rootView: View): AdViewHolder =
        renderer.renderAd(rootView, this)
    override fun bindSingleView(rootView: View) {
        renderer.bindViewOnly(rootView, this)
    }
    override fun inflateView(parent: ViewGroup): View =
        renderer.createAdView(getAppContext2(), parent)
    override fun bindClickableViews(rootView: View, clickable: List<View>) {
        renderer.bindAdView(rootView, clickable, this)
    }
}
