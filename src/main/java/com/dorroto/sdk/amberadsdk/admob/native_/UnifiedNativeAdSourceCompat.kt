/*
 * Exposes the headline, body, icon and call-to-action of an AdMob NativeAd by reading them from
 * the ad on each access. It creates one NativeAdView for the ad, and destroy releases the wrapped
 * ad.
 */
package com.dorroto.sdk.amberadsdk.admob.native_

import android.content.Context
import android.view.View

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * NativeAdSourceCompat of AdMob
 */
class UnifiedNativeAdSourceCompat(nativeAd: NativeAd) : NativeAdSourceCompat() {
    private val nativeAd: NativeAd

    /** NativeAdView created for the current source */
    private var nativeAdView: NativeAdView? = null

    override val headline: String?
        get() = nativeAd.headline

    override val body: String?
        get() = nativeAd.body

    override val icon: NativeAd.Image?
        get() = nativeAd.icon

    override val callToAction: String?
        get() = nativeAd.callToAction

    override fun createNativeAdView(context: Context): View? {
        // Lazy and created only once: later calls return the first view and ignore their context
        // argument.
        if (nativeAdView == null) {
            nativeAdView = NativeAdView(context)
        }
        return nativeAdView
    }

    override fun destroy() {
        nativeAd.destroy()
    }

    override val source: Any?
        get() = nativeAd

    init {
        this.nativeAd = nativeAd
    }
}
