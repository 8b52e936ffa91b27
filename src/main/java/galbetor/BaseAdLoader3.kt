/*
 * Loads one ad through NativeAdProxy and places its view in a caller-supplied container, with an
 * isLoading flag blocking overlapping requests. Subclasses supply the request via createRequest
 * and react through the open hooks and the onLoaded and onFailed lambdas. If saveAdView is set,
 * the last shown view is kept. The next loadAd reattaches that view to the new container before
 * the fresh request starts, and a successful load then replaces it.
 */
package galbetor

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BaseAdLoader3(
    private val appId: String,
    private val unitId: String,
    private val adType: Int
) {
    /**
     * Set only when saveAdView was true and createView returned a view.
     */
    private var adView: View? = null
    private var isLoading = false

    open fun onAdRequested() {}
    open fun onAdImpressed() {}
    /**
     * No-op defaults. Subclasses override these properties to receive the error text or the loaded
     * slot.
     */
    protected open val onFailed: (String?)->Unit = { msg -> }
    protected open val onLoaded: (BannerAdSlot)->Unit = { _ -> }
    abstract fun createRequest(): ViewStyle

    fun loadAd(
        activity: Activity,
        container: ViewGroup?,
        saveAdView: Boolean,
    ) {
        // Ignores calls while a request is pending; the flag clears when the ad is shown or an
        // error arrives.
        if (isLoading) return
        isLoading = true

        val proxy = NativeAdProxy(
            activity, appId, unitId, createRequest(), object : BannerAdListener {
                // This callback only fires the onAdRequested hook. No view is attached here.
                override fun onAdLoaded(ad: BannerAdSlot) {
                    Logger2.printPlain("AmberAd onAdRequest ${ad.adId}")
                    onAdRequested()
                }

                override fun onNativeAdLoaded(ad: CombinedListener2?) {
                    Logger2.printPlain("AmberAd onMultiNativeAdChainBeginRun")
                }
                override fun onAdShown(ad: BannerAdSlot) {
                    Logger2.printPlain("AmberAd onAdLoaded $ad")
                    // isLoading clears even when createView returns null. In that case onLoaded is
                    // not called and the container is left unchanged.
                    val view = ad.createView(container)
                    isLoading = false
                    if(view != null){
                        onLoaded(ad)
                        container?.visibility = View.VISIBLE
                        // Clearing the container first leaves the new ad as its only child.
                        container?.removeAllViews()
                        container?.addView(view)
                        if(saveAdView)
                       adView = view
                        // Adjust layout after adding to container
                        view.post { adjustLayout(view) }
                    }
                }
                override fun onAdClosed(ad: BannerAdSlot?) {
                    Logger2.printPlain("AmberAd onAdClose")
                }
                override fun onAdClicked(ad: BannerAdSlot?) {
                    Logger2.printPlain("AmberAd onAdClick")

                }
                // Reached through view.post so that view.height is read after layout. Read
                // straight after addView, it would still be 0.
                private fun adjustLayout(view: View) {
                    // Set container height to match ad height
                    container?.let { parent ->
                        parent.layoutParams?.height = view.height
                    }
                    // Center the view
                    (view.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                        params.gravity = Gravity.CENTER
                    }
                    // Applies the new parent height and the centre gravity.
                    view.requestLayout()
                }
                override fun onAdImpression(ad: BannerAdSlot?) {
                    Logger2.printPlain("AmberAd onAdImpression")
                    onAdImpressed()
                }
                override fun onAdError(errorMsg: String?) {
                    Logger2.printPlain("AmberAd onAdFailed $errorMsg")
                    // onFailed runs before the flag clears, so a loadAd call made from inside
                    // onFailed is ignored.
                    onFailed(errorMsg)
                    isLoading = false
                }

            }, 1003
        )

        // The saved view is detached from its old parent first, because addView rejects a view
        // that still has a parent.
        if (adView != null && saveAdView) {
            (adView?.parent as? ViewGroup)?.removeAllViews()
                container?.visibility = View.VISIBLE
                container?.removeAllViews()
                container?.addView(adView)

        }
        proxy.loadAd()
    }
}
