/*
 * Inflates a fixed native-banner layout and fills it from a controller's NativeBannerAd.
 * Advertiser name, body text and call to action go into whichever text views exist, and a new
 * MediaView replaces the icon slot. The root and call-to-action views are then registered for
 * interaction. createView supplies the view that bindAd binds, and nothing is bound when the
 * controller has no ad.
 */
package galbetor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.lanbelor.ads.impl.R

internal class NativeBannerViewHolder(private val listener: AdListener3) {
    private val viewBinder = ViewStyle.Builder(R.layout._default_flow_banner_ad_layout_50)
        .setTitleViewId(R.id.mFlowBannerTitleTv)
        .setLabelViewId(R.id.mFlowBannerDescTv)
        .setIconViewId(R.id.mFlowBannerMainIv)
        .setContainerViewId(R.id.mFlowBannerIconIv)
        .setValueViewId(R.id.mFlowBannerCtaTv)
        .setDividerViewId(R.id._ad_options_view)
        .build()


    fun createView(context: Context, parent: ViewGroup?): View {
        // The parent's old children are cleared, but the new view is inflated without being
        // attached, so the caller must add it.
        parent?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(viewBinder.layoutId, parent, false)
        return view
    }

    fun bindAd(view: View, ad: FbNativeBannerController) {
        val holder = AdViewHolder.bind(view, viewBinder)
        bindNativeAd(holder, ad, view)
    }

    private fun bindNativeAd(holder: AdViewHolder, ad: FbNativeBannerController, view: View) {
        val context = holder.rootView.context
        val nativeAd: NativeBannerAd? = ad.getNativeBannerAd()
        if (nativeAd != null) {
            // Drops any earlier view registration of this ad before the registration below.
            nativeAd.unregisterView()
            val adIconView = MediaView(context)
            // The new MediaView is registered below even when the holder has no slot to place it
            // in.
            holder.mediaView?.let {
                ViewSwapper.replaceView(it, adIconView)
                holder.mediaView = adIconView
            }
            if (holder.titleView != null) {
                holder.titleView!!.text = nativeAd.advertiserName
            }
            if (holder.bodyView != null) {
                holder.bodyView!!.text = nativeAd.adBodyText
            }
            if (holder.ctaView != null) {
                holder.ctaView!!.text = nativeAd.adCallToAction ?: "Learn More"
            }
            nativeAd.registerViewForInteraction(
                    holder.rootView, adIconView, listOf(holder.ctaView))
            // Only a FrameLayout with the ad_view_wrapper id is rewrapped. Its first child moves
            // into a NativeAdLayout, which then serves as the AdOptionsView's layout, and the
            // options view takes the ad choices slot.
            if (view is FrameLayout && view.getId() == R.id.ad_view_wrapper) {
                val oldParent = view
                val oldContainer = view.getChildAt(0)
                oldParent.removeView(oldContainer)
                val parent = NativeAdLayout(context)
                parent.addView(oldContainer)
                view.addView(parent)
                val containerView = AdOptionsView(context, nativeAd, parent)
                ViewSwapper.replaceView(holder.adChoicesView, containerView)
            }
            val fg = AdImpressionBinder(ad, listener)
            fg.bind(holder.rootView)
        }
    }
}
