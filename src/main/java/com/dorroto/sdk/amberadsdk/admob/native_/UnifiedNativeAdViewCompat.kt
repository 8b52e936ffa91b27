/*
 * Forwards each asset-view registration straight to the wrapped NativeAdView. Register the asset
 * views first and call setNativeAd after that, so the ad is bound to views that are already in
 * place.
 */
package com.dorroto.sdk.amberadsdk.admob.native_

import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * NativeAdViewCompat of AdMob
 */
class UnifiedNativeAdViewCompat(nativeAdView: NativeAdView) : NativeAdViewCompat() {
    private val adView: NativeAdView = nativeAdView

    override val nativeAdView: ViewGroup
        get() = adView

    override fun setHeadlineView(view: View?) {
        adView.setHeadlineView(view)
    }

    override fun setBodyView(view: View?) {
        adView.setBodyView(view)
    }

    override fun setIconView(view: View?) {
        adView.setIconView(view)
    }

    override fun setCallToActionView(view: View?) {
        adView.setCallToActionView(view)
    }

    override fun setMediaView(mediaView: MediaView?) {
        adView.setMediaView(mediaView)
    }

    override fun setNativeAd(source: NativeAdSourceCompat) { // map source material to ads
        // The source must wrap a NativeAd; any other underlying object makes this cast throw
        // ClassCastException.
        adView.setNativeAd(source.source as NativeAd)
    }

}
