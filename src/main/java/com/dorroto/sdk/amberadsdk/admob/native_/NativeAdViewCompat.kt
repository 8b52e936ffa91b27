/*
 * Wraps an AdMob NativeAdView behind an abstract API, so callers can register the headline, body,
 * icon, call-to-action and media views and then bind a NativeAdSourceCompat. The factory picks the
 * concrete class from the type of the source's underlying ad object and reuses the view that the
 * source itself creates.
 */
package com.dorroto.sdk.amberadsdk.admob.native_

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * ad view wrapper class for AdMob
 */
abstract class NativeAdViewCompat {
    abstract val nativeAdView: ViewGroup

    abstract fun setHeadlineView(view: View?)

    abstract fun setBodyView(view: View?)

    abstract fun setIconView(view: View?)

    abstract fun setCallToActionView(view: View?)

    abstract fun setMediaView(mediaView: MediaView?)

    abstract fun setNativeAd(source: NativeAdSourceCompat)

    companion object {
        /**
         * create NativeAdViewCompat by different source
         *
         * @param nativeAdSource NativeAdSourceCompat
         * @param context Context
         * @return NativeAdViewCompat, or null if the source is not supported
         */
        @JvmStatic
        fun createBySource(nativeAdSource: NativeAdSourceCompat?, context: Context): NativeAdViewCompat? {
            var result: NativeAdViewCompat? = null
            // A null source gives null, as does any source whose underlying object is not a
            // NativeAd.
            if (nativeAdSource != null) {
                val source = nativeAdSource.source
                // The view is requested before the type check; UnifiedNativeAdSourceCompat caches
                // it, so repeated calls wrap the same NativeAdView.
                val nativeAdView = nativeAdSource.createNativeAdView(context)
                if (source is NativeAd) {
                    // Assumes that a NativeAd-backed source always returns a NativeAdView from
                    // createNativeAdView.
                    result = UnifiedNativeAdViewCompat(nativeAdView as NativeAdView)
                }
            }
            return result
        }
    }
}
