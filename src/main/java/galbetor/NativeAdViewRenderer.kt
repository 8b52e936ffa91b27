/*
 * Implements the renderer for Google native ads by forwarding each asset view to the matching slot
 * of a NativeAdView, which also serves as the container.
 */
package galbetor

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewRenderer(private val nativeAdView: NativeAdView) : NativeAdRenderer2() {

    override fun getContainer(): ViewGroup {
        return nativeAdView
    }

    override fun setBodyView(adv: View?) {
        nativeAdView.bodyView = adv
    }

    override fun setCallToActionView(adv: View?) {
        nativeAdView.callToActionView = adv
    }

    override fun setIconView(adv: View?) {
        nativeAdView.iconView = adv
    }

    override fun setHeadlineView(adv: View?) {
        nativeAdView.headlineView = adv
    }

    override fun setMediaView(adv: MediaView?) {
        nativeAdView.mediaView = adv
    }

    override fun bindNativeAd(adv: UnifiedNativeAdWrapper) {
        // Casts the wrapped ad to NativeAd and throws if it is another type. The asset views set
        // above should already be assigned so the SDK can register them with the ad.
        nativeAdView.setNativeAd(adv.nativeAd as NativeAd)
    }
}
