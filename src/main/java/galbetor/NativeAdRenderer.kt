package galbetor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.inmobi.ads.InMobiNative
import com.squareup.picasso.Picasso

/**
 * Renders InMobi native ads into views and tracks their impressions.
 */
class NativeAdRenderer {
    /**
     * Reused across binds only while the ad has timeout enabled; otherwise it is rebuilt on every
     * bind.
     */
    private var viewHolder: AdViewHolder? = null
    private var styles: ViewStyle?
    private val ownerController: LoadableAd

    /**
     * @param styles ViewStyle style config with layout ID and inner view IDs, may be null
     */
    constructor(styles: ViewStyle?, ownerController: LoadableAd) {
        this.styles = styles
        this.ownerController = ownerController
    }

    /**
     * Starts impression tracking on the specified view.
     *
     * @param nativeAdView view of container.
     * @param ad included ad materials, not null.
     *
     */
    fun renderAd(nativeAdView: View?, ad: InMobiNativeAd) {
        renderAdInView(nativeAdView, null, ad)
    }

    /**
     * Returns null when styles is null. With a null view nothing is bound and the previous holder
     * is returned.
     */
    fun bindAdView(nativeAdView: View?, ad: InMobiNativeAd): AdViewHolder? {
        if (styles == null) {
            return null
        }
        if (nativeAdView != null) {
            if ((ad.isTimeoutEnabled() == true) && styles != null && viewHolder != null) {
                bindNativeAd(ad, nativeAdView)
            } else {
                // A fresh holder is built here so the bindNativeAd call that follows always finds
                // viewHolder set.
                viewHolder = AdViewHolder.bind(nativeAdView, styles!!)
                bindNativeAd(ad, nativeAdView)
            }
        }
        return viewHolder
    }

    private fun bindNativeAd(ad: InMobiNativeAd, nativeAdView: View) {
        val nativeAd = ad.getNativeAd()
        val viewHolder = viewHolder!!

        if (nativeAd != null) {
            // The cast throws if iconView is null or its parent is not a ViewGroup, so the layout
            // must nest the icon view in a ViewGroup.
            val viewGroup = viewHolder.iconView?.parent as ViewGroup
            AdViewUtils.setTextSafely(viewHolder.titleView, nativeAd.adTitle)
            AdViewUtils.setTextSafely(viewHolder.bodyView, nativeAd.adDescription)
            AdViewUtils.setTextSafely(viewHolder.ctaView, nativeAd.adCtaText)

            // The primary view takes the parent's current width.
            val view = nativeAd.getPrimaryViewOfWidth(
                nativeAdView.context, null, viewGroup, viewGroup.width
            )
            ViewSwapper.replaceView(viewHolder.iconView, view)
            // The holder now points at the swapped-in view, so the next bind replaces it rather
            // than the detached original.
            viewHolder.iconView = view

            val mediaView = viewHolder.mediaView
            // The icon URL is loaded only into an ImageView; any other media view is left as it
            // is.
            if (mediaView is ImageView) {
                Picasso.get().load(nativeAd.adIconUrl).into(mediaView)
            }

            viewHolder.ctaView?.apply {
                // Only the call-to-action view reports clicks.
                setOnClickListener { view -> onAdClick(nativeAd, view) }
            }
        }
    }

    /**
     * Create the native ad card View (without data bound yet).
     * If the configuration is empty, will return null;
     */
    fun createAdView(context: Context, parent: ViewGroup?): View? {
        if (styles == null) {
            return null
        }
        AdLogger.debug("InMobiAdRender: " + "createAdView")
        // Clears the parent without requesting a layout. The inflated view is not attached, so the
        // caller must add it.
        parent?.removeAllViewsInLayout()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(styles!!.layoutId, parent, false)
        styles!!.applyStyle(view)
        return view
    }

    /**
     * Starts impression tracking on the specified view.
     *
     * @param nativeAdView    view of container.
     * @param ad          included ad materials, not null.
     * @param clickableViews interactive views; not used.
     *
     */
    fun renderAdInView(nativeAdView: View?, clickableViews: List<View?>?, ad: InMobiNativeAd) {
        // A null view does nothing, and clickableViews is ignored.
        nativeAdView?.let {
            attachImpressionTracker(nativeAdView, ad)
        }
    }

    fun attachImpressionTracker(view: View, ad: InMobiNativeAd) {
        val tracker = ExposureTracker(view.context)
        tracker.track(view,object : ExposureCallback {
            // Impressions need at least 50 percent of the view visible for a duration of 1000
            // before markExposed fires.
            override fun getExposurePercent() = 50

            override fun getExposureDuration() = 1000

            override fun onExposed(exposedView: View) {}

            override fun markExposed() {
                ad.tracker.onAdImpression(ad)
            }

            // Always reports false, so no earlier exposure state is kept here.
            override fun isExposed(): Boolean = false
        })
    }

    companion object {
        private fun onAdClick(nativeAd: InMobiNative, view: View) {
            nativeAd.reportAdClickAndOpenLandingPage()
        }
    }
}
