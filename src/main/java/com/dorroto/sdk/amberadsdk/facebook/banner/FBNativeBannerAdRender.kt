/*
 * Builds and fills the view for an FBNativeBannerAd. createAdView inflates the fixed layout named
 * by mViewBinder. renderAdView maps that view to a holder and fills it with the SDK ad's text and
 * icon. It registers the view for clicks, and adds the AdChoices icon when the view is the wrapper
 * frame. Finally it starts impression tracking for the main view.
 */
package com.dorroto.sdk.amberadsdk.facebook.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorroto.sdk.amberadsdk.Constant
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract
import com.dorroto.sdk.amberadsdk.analytics.impression.ImpressionHelper
import com.dorroto.sdk.amberadsdk.impl.R
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder
import com.dorroto.sdk.amberadsdk.natived.helper.ViewHolderHelper
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout

class FBNativeBannerAdRender(private val interactionListener: AdLifecycleListenerContract.InteractionListener<IAd>) {

    /**
     * Maps the layout's view ids to holder fields; createAdView inflates the same layoutId.
     */
    private val mViewBinder: AmberViewBinder = AmberViewBinder.Builder(
        R.layout._default_flow_banner_ad_layout_50)
        .titleId(R.id.mFlowBannerTitleTv)
        .textId(R.id.mFlowBannerDescTv)
        .mainImageId(R.id.mFlowBannerMainIv)
        .iconImageId(R.id.mFlowBannerIconIv)
        .callToActionId(R.id.mFlowBannerCtaTv)
        .privacyInformationIconImageId(R.id._ad_options_view)
        .build()

    private fun updateAdLayout(holder: AmberNativeViewHolder, ad: FBNativeBannerAd, view: View) {
        val mainViewHolder = holder.mMainView
        val context : Context = mainViewHolder.context
        //ad info
        val nativeBannerAd = ad.nativeBannerAd ?: return

        // Clears any earlier registration before the registerViewForInteraction call below.
        nativeBannerAd.unregisterView()

        // ad icon media
        val mainMediaView = MediaView(context)
        // The icon image view is swapped for a MediaView, which is then passed to
        // registerViewForInteraction.
        holder.mIconImageView?.let {
            ViewHolderHelper.toReplaceView(it, mainMediaView)
            holder.mIconImageView = it
        }

        // title
        holder.mTitleView?.let {
            it.text = nativeBannerAd.advertiserName
        }

        // description
        holder.mDescriptionView?.let {
            it.text = nativeBannerAd.adBodyText
        }

        // call to action
        holder.mCallToActionView?.let {
            // Falls back to "Learn More" when the SDK returns null.
            it.text = nativeBannerAd.adCallToAction ?: "Learn More"
        }

        // Only the call-to-action view is given as a clickable view.
        nativeBannerAd.registerViewForInteraction(holder.mMainView, mainMediaView,
            listOf(holder.mCallToActionView))

        // Add the AdChoices icon
        if(view is FrameLayout && view.id == Constant.WRAPPER_VIEW_ID){
            val container = view
            val adContainer = container.getChildAt(0)
            container.removeView(adContainer)
            val nativeAdLayout = NativeAdLayout(context)
            nativeAdLayout.addView(adContainer)
            container.addView(nativeAdLayout)
            val adChoicesView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)

            ViewHolderHelper.toReplaceView(holder.mAdChoicesImageView, adChoicesView)
        }

        //Facebook 曝光监测
        val helper = ImpressionHelper(ad, interactionListener)
        helper.startRecordImpression(holder.mMainView)
    }

    // 创建广告view
    fun createAdView(context: Context, group: ViewGroup?): View {
        // Clears every existing child of group. attachToRoot is false, so group only supplies
        // layout params and the view comes back unattached.
        group?.removeAllViews()
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, group, false)
    }

    // 设置广告view
    fun renderAdView(adView: View, fbNativeBannerAd: FBNativeBannerAd) {
        val holder = AmberNativeViewHolder.fromViewBinder(adView, mViewBinder)
        updateAdLayout(holder, fbNativeBannerAd, adView)
    }
}
