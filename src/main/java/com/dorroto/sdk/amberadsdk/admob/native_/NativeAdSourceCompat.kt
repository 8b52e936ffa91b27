package com.dorroto.sdk.amberadsdk.admob.native_

import android.content.Context
import android.view.View

import com.google.android.gms.ads.nativead.NativeAd

/**
 * ad source wrapper class for AdMob
 */
abstract class NativeAdSourceCompat {
    abstract val headline: String?

    abstract val body: String?

    abstract val icon: NativeAd.Image?

    abstract val callToAction: String?

    abstract val source: Any?

    abstract fun createNativeAdView(context: Context): View?

    abstract fun destroy()

    companion object {
        /**
         * create NativeAdSourceCompat by different source
         *
         * @param source native ad object of the ad network
         * @return NativeAdSourceCompat, or null if the source is not supported
         */
        @JvmStatic
        fun createBySource(source: Any): NativeAdSourceCompat? {
            // Only an AdMob NativeAd is supported; any other source returns null, so callers must
            // handle a null wrapper.
            if (source is NativeAd) {
                return UnifiedNativeAdSourceCompat(source)
            }
            return null
        }
    }
}
