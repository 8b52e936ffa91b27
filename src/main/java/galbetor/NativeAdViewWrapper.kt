package galbetor

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The AdMob form of [NativeAdWrapper]: hands each asset view to the NativeAdView and binds the
 * holder's NativeAd to it, so AdMob tracks clicks and impressions on those views.
 */
class NativeAdViewWrapper(private val nativeAdView: NativeAdView) : NativeAdWrapper() {
    override fun setHeadlineView(headlineView: View) {
        nativeAdView.headlineView = headlineView
    }

    override fun setBodyView(bodyView: View) {
        nativeAdView.bodyView = bodyView
    }

    override fun setIconView(iconView: View) {
        nativeAdView.iconView = iconView
    }

    override fun setAdvertiserView(advertiserView: View) {
        nativeAdView.advertiserView = advertiserView
    }

    override fun setMediaView(mediaView: MediaView) {
        nativeAdView.mediaView = mediaView
    }

    override fun bindAd(ad: NativeAdHolder) {
        val source = ad.source
        if (source is NativeAd) nativeAdView.setNativeAd(source)
    }

    override fun getAdContainer(): ViewGroup = nativeAdView
}
