/*
 * Inflates a native ad layout from an AmberViewBinder, fills its subviews from a NativeAdBean and
 * reports the ad as shown through the interaction listener. The caller is expected to call
 * createAdView to get the view, renderAdView to bind and fill it through a cached
 * AmberNativeViewHolder, and prepare to start impression tracking. The holder cache and the
 * impression flag live on this render instance, so they are shared by every ad it draws.
 */
package com.dorroto.sdk.amberadsdk.natived.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker
import com.dorroto.sdk.amberadsdk.natived.base.AmberAdRender
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAdImpl

/**
 * This is a NativeView design, which is act as inflate the layout xml as
 * [AmberViewBinder], and add ad resource to view.
 */
class DefaultViewRender(
        private var viewBinder: AmberViewBinder,
        val interactionListener: AdLifecycleListenerContract.InteractionListener<IAd>
) : AmberAdRender<AmberNativeAdImpl> {
    /**
     * Set once and never cleared, so only the first view passed to prepare is ever tracked.
     */
    private var hasImpression = false
    /**
     * Built from the rendered view and reused while the same view is rendered again; a different
     * view gets a new holder.
     */
    private var mViewHolder: AmberNativeViewHolder? = null

    override fun createAdView(context: Context, parent: ViewGroup?): View {
        // Clears every child of the parent first. Because the layout is inflated with attachToRoot
        // false, the returned view is not added to the parent, and the caller must add it.
        parent?.removeAllViews()
        val view = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false)
        viewBinder.updateLayout(view)
        return view
    }

    override fun prepare(view: View?, nativeAd: AmberNativeAdImpl) {
        this.prepare(view, null, nativeAd)
    }

    /**
     * subView is ignored; only the root view is handed to impression tracking, and a null view
     * starts nothing.
     */
    override fun prepare(view: View?, subView: MutableList<View>?, nativeAd: AmberNativeAdImpl) {
        if (view != null) {
            setRecordImpression(view, nativeAd)
        }
    }

    /**
     * Use [AmberViewBinder] to bind subView
     */
    override fun renderAdView(view: View?, nativeAd: AmberNativeAdImpl): AmberNativeViewHolder? {
        if (view != null) {
            // Compares by identity, so rendering the same view object again reuses its holder,
            // while any other view, even one from the same layout, builds a new holder.
            if (mViewHolder == null || mViewHolder?.mMainView !== view) {
                mViewHolder = AmberNativeViewHolder.fromViewBinder(view, viewBinder)
            }
            mViewHolder?.let {
                // Only ads that implement INativeAdBean get their data filled in; for any other ad
                // the holder is still returned with its views untouched.
                when (nativeAd) {
                    is INativeAdBean -> {
                        val nativeAdBean = nativeAd.nativeAdBean
                        updateNativeAdView(it, nativeAdBean)
                    }
                }
                return it
            }
        }
        return null
    }

    /**
     * Adds the ad data of [bean] to the views of [holder].
     */
    private fun updateNativeAdView(holder: AmberNativeViewHolder, bean: NativeAdBean?) {
        // A null bean leaves the views as they are, but the global layout listener below is still
        // added.
        bean?.let {
            val context = holder.mMainView.context
            AmberNativeRendererHelper.addImageView(holder.mMainImageView, bean.mainImageUrl)
            AmberNativeRendererHelper.addImageView(holder.mIconImageView, bean.iconImageUrl)
            AmberNativeRendererHelper.addTextView(holder.mTitleView, bean.title)
            AmberNativeRendererHelper.addTextView(holder.mDescriptionView, bean.desc)
            AmberNativeRendererHelper.addTextView(holder.mCallToActionView, bean.callToAction)
            val adChoicesView = holder.mAdChoicesImageView
            // A null or non-ImageView ad choices slot gets a new ImageView, which is passed to
            // ViewHolderHelper.toReplaceView with the old slot, and the privacy image is loaded
            // into it.
            if (adChoicesView is ImageView) {
                AmberNativeRendererHelper.addImageView(adChoicesView, bean.privacyImageUrl)
            } else {
                val mPrivacyImageView = ImageView(context)
                ViewHolderHelper.toReplaceView(holder.mAdChoicesImageView, mPrivacyImageView)
                AmberNativeRendererHelper.addImageView(mPrivacyImageView, bean.privacyImageUrl)
            }
        }
        // Each call registers another GlobalLayoutListener on the main image view's tree observer.
        holder.mMainImageView?.apply {
            viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
        }
    }

    /**
     * Does not reset mViewHolder, so a holder built from the old binder is reused while the same
     * view is rendered.
     */
    override fun setViewBinder(viewBinder: AmberViewBinder) {
        this.viewBinder = viewBinder
    }

    override fun setRecordImpression(view: View, nativeAd: AmberNativeAdImpl) {
        if (hasImpression) {
            return
        }
        hasImpression = true
        val impressionTracker = AmberImpressionTracker(view.context)
        impressionTracker.addView(view, object : AmberImpressionInterface {
            override fun setImpressionRecorded() {
                interactionListener.onAdShow(nativeAd)
            }

            // Always false, so hasImpression alone stops a second report.
            override fun isImpressionRecorded(): Boolean {
                return false
            }

            override fun recordImpression(view: View) = Unit

            override fun getImpressionMinPercentageViewed(): Int {
                return 50
            }

            override fun getImpressionMinTimeViewed(): Int {
                return 1000
            }
        })
    }
}
