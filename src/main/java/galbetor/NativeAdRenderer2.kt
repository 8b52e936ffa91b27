/*
 * Defines a renderer abstraction that assigns a native ad's asset views into a container and binds
 * the ad. A factory picks the Google NativeAdView implementation from a UnifiedNativeAdWrapper.
 */
package galbetor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

abstract class NativeAdRenderer2 {

    abstract fun getContainer(): ViewGroup?

    abstract fun setBodyView(adv: View?)

    abstract fun setCallToActionView(adv: View?)

    abstract fun setIconView(adv: View?)

    abstract fun setHeadlineView(adv: View?)

    abstract fun setMediaView(adv: MediaView?)

    abstract fun bindNativeAd(adv: UnifiedNativeAdWrapper)

    companion object {

        // Only Google native ads get a renderer; other ad types return null.
        @JvmStatic
        fun create(wrapper: UnifiedNativeAdWrapper?, context: Context): NativeAdRenderer2? {
            if (wrapper == null) {
                return null
            }
            val ad = wrapper.nativeAd
            // The ad view is created before the type check, so it is created even when null is
            // returned. The cast assumes createAdView gives a NativeAdView for Google ads and
            // throws otherwise.
            val container = wrapper.createAdView(context)
            if (ad is NativeAd) {
                return NativeAdViewRenderer(container as NativeAdView)
            }
            return null
        }
    }
}
