/*
 * Renders a Facebook native ad into an inflated layout. createAdView inflates the configured
 * layout. renderNativeAd binds an AdViewHolder, swaps its placeholder views for SDK MediaView and
 * AdOptionsView instances, and wraps the content in a NativeAdLayout. registerView then registers
 * clicks and starts exposure tracking. adViewHolder and adLayout are kept between calls, so a
 * refresh with timeout enabled rebinds the same views instead of rebuilding them. The calls go in
 * the order createAdView, renderNativeAd, registerView.
 */
package galbetor;

import com.calculator.velrevel.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.Collections;
import java.util.List;

class FacebookNativeAdRender {

    private AdEventTracker3 renderListener;
    private ViewStyle layoutConfig;
    /**
     * Both are set together by the full path of renderNativeAd and reused by its rebind path.
     */
    private AdViewHolder adViewHolder = null;
    private NativeAdLayout adLayout = null;
    /**
     * The loaded ad whose exposure has been reported, shared by every tracker made for it; a
     * refresh loads a new one, which is reported again.
     */
    private NativeAd exposedAd = null;

    FacebookNativeAdRender(ViewStyle layoutConfig, AdEventTracker3 listener) {
        this.layoutConfig = layoutConfig;
        renderListener = listener;
    }

    private void bindNativeAdView(final FacebookNativeAd ad, View rootView) {
        NativeAdBase xNativeAd = ad.getNativeAd();
        // Any earlier registration of this native ad is dropped before its views are rebound; when
        // there is no native ad, nothing is changed.
        if (xNativeAd != null) {
            xNativeAd.unregisterView();
        } else {
            return;
        }

        AdViewUtils.setTextSafely(adViewHolder.titleView, xNativeAd.getAdvertiserName());
        AdViewUtils.setTextSafely(adViewHolder.bodyView, xNativeAd.getAdBodyText());
        AdViewUtils.setTextSafely(adViewHolder.ctaView, xNativeAd.getAdCallToAction());

        // The holder's iconView slot is replaced by the ad's main MediaView, and its mediaView
        // slot is later replaced by the icon MediaView. The holder keeps the new views, so a
        // rebind swaps them again.
        final MediaView mediaView = new MediaView(rootView.getContext());
        ViewSwapper.replaceView(adViewHolder.iconView,mediaView);
        adViewHolder.iconView = mediaView;
        ad.setAdView(adViewHolder.ctaView);

        AdLog.debug("FacebookAdRender：updateNativeAdView");

        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                int width = mediaView.getWidth();
                AdLog.debug("FacebookAdRender：change media view size width:" + width);
                // Keeps a 1.91:1 width-to-height ratio; for example, width 382 gives height 200.
                // The listener stays attached until the height exceeds 1, so it keeps running
                // through layouts with a width below 4 (width 3 gives height 1).
                layoutParams.height = ((int) (width / (1.91f)));
                mediaView.setLayoutParams(layoutParams);
                if (layoutParams.height > 1) {
                    mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        ad.setMediaView(mediaView);
        final MediaView iconMediaView = new MediaView(rootView.getContext());

        if(adViewHolder.mediaView != null) {
            // The placeholder image is cleared before the view is swapped out.
            if(adViewHolder.mediaView instanceof ImageView){
                ((ImageView)adViewHolder.mediaView).setImageResource(0);
            }
            ViewSwapper.replaceView(adViewHolder.mediaView,iconMediaView);
            adViewHolder.mediaView = iconMediaView;
        }
        // The icon MediaView is given to the ad even when the layout has no mediaView slot.
        ad.setIconMediaView(iconMediaView);
        // This uses adLayout, so renderNativeAd must create it before the first bind.
        AdOptionsView adOptionsView = new AdOptionsView(rootView.getContext(), xNativeAd, adLayout);
        ViewSwapper.replaceView(adViewHolder.adChoicesView,adOptionsView);
        adViewHolder.adChoicesView = adOptionsView;
    }

    private void wrapAdLayout(NativeAdLayout adLayout,View rootView){
        // Only a FrameLayout with the ad_view_wrapper id is wrapped. Its first child moves into
        // the NativeAdLayout, which gets id 1012 so unwrapAdLayout can find it, and that layout is
        // added back to the root.
        if ((rootView instanceof FrameLayout ) && rootView.getId() == R.id.ad_view_wrapper) {
            FrameLayout rootView1 = (FrameLayout) rootView;
            adLayout.setId(1012);
            View childView = rootView1.getChildAt(0);
            adLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView1.removeView(childView);
            adLayout.addView(childView);
            rootView1.addView(adLayout);
        }else{
            AdLog.warning("FacebookAdRender：Couldn't add facebook native ad view. Wrapping view not found.");
        }
    }

    private void unwrapAdLayout(View rootView) {
        // Reverses wrapAdLayout by putting the wrapped child back at the NativeAdLayout's index,
        // so a re-render does not nest a new layout inside the old one.
        if ((rootView instanceof FrameLayout) && rootView.getId() == R.id.ad_view_wrapper) {
            View wrapperView = rootView.findViewById(1012);
            if (wrapperView != null) {
                ViewGroup rootView1 = (ViewGroup) rootView;
                int index = rootView1.indexOfChild(wrapperView);
                rootView1.removeView(wrapperView);
                ViewGroup adLayout = (ViewGroup) wrapperView;
                View childView = adLayout.getChildAt(0);
                if (childView != null) {
                    adLayout.removeView(childView);
                    rootView1.addView(childView, index);
                }
            }
        }
    }

    public View createAdView(Context context, ViewGroup parent) {
        View rootView;
        if(layoutConfig == null){
            return null;
        }

        AdLog.debug("FacebookAdRender：createAdView");

        if ( parent != null) {
            // The parent is emptied first, and the new view is inflated with attachToRoot false,
            // so the caller attaches it.
            parent.removeAllViewsInLayout();
        }

        rootView = LayoutInflater.from(context).inflate(layoutConfig.layoutId, parent, false);
        layoutConfig.applyStyle(rootView);
        return rootView;
    }

    public void registerView(View rootView, FacebookNativeAd ad){
        registerViewWithClickables(rootView,null, ad);
    }

    public void registerViewWithClickables(View rootView, List<View> clickables, FacebookNativeAd ad) {
        if(rootView != null){
            NativeAd xNativeAd = ad.getNativeAd();
            if (xNativeAd != null) {
                // Clickable views come from, in order, the caller's non-empty list, the CTA view
                // stored by bindNativeAdView, or the SDK default when neither exists.
                if (clickables != null && clickables.size() != 0) {
                    xNativeAd.registerViewForInteraction(rootView, ad.getMediaView(),ad.getIconMediaView(), clickables);
                } else if(ad.getAdView() != null){
                    List<View> clickables1 = Collections.singletonList(ad.getAdView());
                    xNativeAd.registerViewForInteraction(rootView, ad.getMediaView(),ad.getIconMediaView(), clickables1);
                }else{
                    xNativeAd.registerViewForInteraction(rootView, ad.getMediaView(),ad.getIconMediaView());
                }
            }
            // Exposure tracking starts even when the ad has no native ad to register.
            trackImpressions(rootView,ad);
        }
    }

    public AdViewHolder renderNativeAd(View rootView, final FacebookNativeAd ad){
        if(layoutConfig == null){
            return null;
        }
        if(rootView != null) {
            // Rebind path: with timeout enabled and the views already built, only the ad data is
            // rebound, and the existing wrapper stays in place.
            if (ad.isTimeoutEnabled() && adLayout != null && adViewHolder != null) {
                bindNativeAdView(ad, rootView);
            } else {
                adLayout = new NativeAdLayout(rootView.getContext());
                unwrapAdLayout(rootView);
                AdViewHolder tmpViewHolder = AdViewHolder.bind(rootView, layoutConfig);
                adViewHolder = tmpViewHolder;
                bindNativeAdView(ad, rootView);
                wrapAdLayout(adLayout, rootView);
            }
        }
        // When rootView is null, this returns the holder from an earlier call, or null.
        return adViewHolder;
    }

    /**
     * Reports exposure once the view is 50% visible for 1000 ms. A new tracker is made on every
     * call, but each loaded ad is reported once.
     */
    public void trackImpressions(View adView,final FacebookNativeAd ad){
        ExposureTracker exposureTracker = new ExposureTracker(adView.getContext());
        // Captured now so that the callbacks compare exposedAd with the ad loaded at tracking
        // time, not with one from a later refresh.
        final NativeAd loaded = ad.getNativeAd();
        exposureTracker.track(adView, new ExposureCallback() {

            @Override
            public void onExposed(View exposedView) {

            }

            @Override
            public boolean isExposed() {
                return loaded != null && exposedAd == loaded;
            }

            @Override
            public void markExposed() {
                if (loaded != null && exposedAd == loaded) {
                    return;
                }
                exposedAd = loaded;
                renderListener.onAdImpression(ad);
            }

            @Override
            public int getExposurePercent() {
                return 50;
            }

            @Override
            public int getExposureDuration() {
                return 1000;
            }
        });
    }
}
