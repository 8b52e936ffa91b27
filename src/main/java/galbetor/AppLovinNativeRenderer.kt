package galbetor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * Renders AppLovin MAX native ads into the layout of the ad's view style: texts and images from
 * the ad's fields, clicks on the given views reported to the show delegate.
 */
class AppLovinNativeRenderer(
    private val styles: ViewStyle,
    private val showDelegate: AdListener3,
) {
    /**
     * The layout of the style, not attached; the parent is cleared first.
     */
    fun createAdView(context: Context, parent: ViewGroup?): View {
        parent?.removeAllViewsInLayout()
        val view = LayoutInflater.from(context).inflate(styles.layoutId, parent, false)
        styles.applyStyle(view)
        return view
    }

    fun renderAd(rootView: View, ad: AppLovinNative): AdViewHolder {
        val holder = AdViewHolder.bind(rootView, styles)
        AdViewUtils.setTextSafely(holder.titleView, ad.title)
        AdViewUtils.setTextSafely(holder.bodyView, ad.description)
        AdViewUtils.setTextSafely(holder.ctaView, ad.callToAction)
        loadImage(holder.iconView, ad.iconImageUrl)
        loadImage(holder.mediaView, ad.mainImageUrl)
        return holder
    }

    /**
     * The whole view is the only clickable one.
     */
    fun bindViewOnly(rootView: View, ad: AppLovinNative) {
        bindAdView(rootView, listOf(rootView), ad)
    }

    fun bindAdView(rootView: View, clickable: List<View?>, ad: AppLovinNative) {
        for (view in clickable) {
            view?.setOnClickListener { showDelegate.onShown(ad) }
        }
    }

    private fun loadImage(view: View?, url: String?) {
        if (view is ImageView && !url.isNullOrEmpty()) {
            Picasso.get().load(url).into(view)
        }
    }
}
