/*
 * Wraps the Facebook SDK's NativeBannerAd as a banner ad. Construction runs initAd, which creates
 * the SDK ad and a load-config builder carrying a listener. That listener forwards SDK events to
 * the load, interaction and track listeners. loadAd optionally adds a bid payload to the builder
 * and starts the SDK load. getAdView inflates and fills the view once, through
 * FBNativeBannerAdRender, which reads the SDK ad back through nativeBannerAd.
 */
package com.dorroto.sdk.amberadsdk.facebook.banner

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl
import com.dorroto.sdk.amberadsdk.track.AdTrackListenerImpl
import com.dorroto.sdk.amberadsdk.track.IAdTrackExt
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog
import com.dorroto.sdk.amberadsdk.value.EcpmUtil
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager
import com.dorroto.sdk.amberadsdk.view.AdViewWrapper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

/**
 * Top-level and internal, so it is visible across the module; used here as the log prefix.
 */
internal val TAG: String = FBNativeBannerAd::class.java.simpleName

/**
 * Facebook广告
 */
class FBNativeBannerAd(context: Context, ownerController: IAdController) : AmberBannerAdImpl(
    context, ownerController),
    IAdTrackExt {

    /**
     * Assigned in initAd, which the init block runs, so it is set before any loadAd call. withBid
     * is applied to this same builder, which is kept between loads.
     */
    private lateinit var mAdLoadConfigBuilder: NativeAdBase.NativeAdLoadConfigBuilder

    private var mNativeBannerAd: NativeBannerAd? = null

    /**
     * Initialised before the init block because it is declared above it.
     */
    private val mAdRender = FBNativeBannerAdRender(mInteractionListener)

    val nativeBannerAd: NativeBannerAd?
        get() = mNativeBannerAd

    init {
        initAd()
    }

    override fun destroyAd() {
        mNativeBannerAd?.destroy()
        notifyAdDestroy()
    }

    override fun getAdTrackListenerImpl(): AdTrackListenerImpl {
        return mAdTrackListener
    }

    /**
     * The view is built only on the first call; later calls return the cached adView and leave
     * group untouched. Note that createAdView removes all of group's children first.
     */
    override fun getAdView(group: ViewGroup?): View? {
        if (adView == null) {
            val appContext = AbstractAd.getAppContext()
            val adView = mAdRender.createAdView(appContext, group)
            // 加载广告内容到view上
            val adTo = if (adView is AdViewWrapper) {
                adView
            } else {
                val appContext = AbstractAd.getAppContext()
                AdViewWrapper(
                    appContext,
                    null, 0, adView, this
                )
            }
            this.adView = adTo
            mAdRender.renderAdView(adTo, this)
        }
        return adView
    }

    override fun initAd() {
        AmberAdLog.v("$TAG initAd placementId = $mSdkPlacementId")

        // Calling initAd again destroys the previous SDK ad before a new one replaces it.
        mNativeBannerAd?.let {
            it.destroy()
            mNativeBannerAd = null
        }

        // Built on the application context, not on the context passed to the constructor.
        val nativeBannerAd = NativeBannerAd(AbstractAd.getAppContext(), mSdkPlacementId)
        mAdLoadConfigBuilder = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(object : NativeAdListener {
                    override fun onAdClicked(ad: Ad) {
                        mInteractionListener.onAdClick(this@FBNativeBannerAd)
                        mAdTrackListener.onAdClick(this@FBNativeBannerAd)
                    }

                    override fun onMediaDownloaded(ad: Ad) {
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        // hasCallback lets only the first of onError and onAdLoaded reach the
                        // listeners; any later result is dropped.
                        if (!hasCallback) {
                            hasCallback = true
                            // The SDK error's code and message are copied into the library's own
                            // AdError type.
                            mLoadListener.onAdLoadFailure(this@FBNativeBannerAd,
                                com.dorroto.sdk.amberadsdk.ad.error.AdError.create(this@FBNativeBannerAd,
                                    adError.errorCode, adError.errorMessage))
                        }
                    }

                    override fun onAdLoaded(ad: Ad) {
                        if (!hasCallback) {
                            hasCallback = true
                            mLoadListener.onAdLoadSuccess(this@FBNativeBannerAd)
                            mAdTrackListener.onAdLoadSuccess(this@FBNativeBannerAd)
                        }
                    }

                    // On each SDK impression, the track listener, the ad value report and the UAC3
                    // impression info are all updated.
                    override fun onLoggingImpression(ad: Ad) {
                        mAdTrackListener.onAdImpression(this@FBNativeBannerAd)
                        EcpmUtil.trySendUserAdValue(this@FBNativeBannerAd)
                        UAC3EventManager.getInstance().tryAddAdImpressionInfo(this@FBNativeBannerAd)
                    }
                })

        mNativeBannerAd = nativeBannerAd
    }

    override fun loadAd() {
        // An empty payload means no bid, because loadAd(String?) skips withBid for both "" and
        // null.
        loadAd("")
    }

    fun loadAdWithBid(bid: String) {
        loadAd(bid)
    }

    fun loadAd(payload: String?) {
        AmberAdLog.v("$TAG loadAd")
        // For example, loadAdWithBid("abc") adds "abc" to the builder, while "" and null leave it
        // unchanged.
        if (!TextUtils.isEmpty(payload)) {
            mAdLoadConfigBuilder.withBid(payload)
        }

        // onAdRequest goes to the load listener before the SDK load starts; the track listener is
        // notified only after the load is started.
        mLoadListener.onAdRequest(this)
        mNativeBannerAd?.loadAd(mAdLoadConfigBuilder.build())
        mAdTrackListener.onAdRequest(this)
    }
}
