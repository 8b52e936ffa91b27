package galbetor

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A native ad loaded by Google Mobile Ads. Missing texts read as "", so binders can set them
 * without null checks.
 */
class GmsNativeAdHolder(private val nativeAd: NativeAd) : NativeAdHolder() {
    override val source: Any
        get() = nativeAd

    override val headline: String
        get() = nativeAd.headline ?: ""

    override val body: String
        get() = nativeAd.body ?: ""

    override val icon: NativeAd.Image?
        get() = nativeAd.icon

    override val callToAction: String
        get() = nativeAd.callToAction ?: ""

    /**
     * A new NativeAdView that the ad is registered with on each call.
     */
    override fun createView(context: Context): View =
        NativeAdView(context).also { it.setNativeAd(nativeAd) }

    override fun release() {
        nativeAd.destroy()
    }
}
