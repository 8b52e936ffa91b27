/*
 * Renders a loaded native ad into an inflated layout and reports its exposure. createAdView
 * inflates the styled layout. renderAdView binds the ad's text, media and icon into that layout
 * and moves the content into the SDK's ad container inside the wrapper frame. prepare then starts
 * visibility tracking. The holder and wrapper are kept across calls, so when the ad's timeout
 * refresh is on, a new ad is bound into the same views instead of rebuilding them. The exposed-ad
 * field keeps one loaded ad from being counted twice.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

class AdmobAdvancedRender {
    private LoadableAd adCallback;
    /**
     * Wrapper from the last full render; while it is set and timeout refresh is on, renders only
     * rebind data into it.
     */
    private NativeAdWrapper adBinder = null;
    /**
     * Holder bound by the last full render and returned by every render, including the data-only
     * ones.
     */
    private AdViewHolder adView = null;
    private ViewStyle adConfig;
    /**
     * The loaded ad whose exposure has been reported, shared by every tracker made for it; a
     * refresh loads a new one, which is reported again.
     */
    private NativeAdHolder exposedAd = null;

    AdmobAdvancedRender(ViewStyle style, LoadableAd loadableAd) {
        this.adConfig = style;
        this.adCallback = loadableAd;
    }

    /**
     * An exposure counts once at least 50 percent of the view is visible for 1000 ms; it is then
     * reported through the callback's tracker, once per loaded ad however often its view is
     * prepared.
     */
    public void trackVisibility(View view, final AdmobNativeAd nativeAd) {
        final ExposureTracker exposureTracker = new ExposureTracker(view.getContext());
        final NativeAdHolder loaded = nativeAd.getNativeAdData();
        exposureTracker.track(view, new ExposureCallback() {
            @Override
            public int getExposurePercent() {
                return 50;
            }

            @Override
            public int getExposureDuration() {
                return 1000;
            }

            @Override
            public void onExposed(View view) {
            }

            @Override
            public void markExposed() {
                // With a null ad the check never matches, so every exposure is reported and
                // isExposed stays false.
                if (loaded != null && exposedAd == loaded) {
                    return;
                }
                exposedAd = loaded;
                nativeAd.getViewModel().onAdImpression(nativeAd);
            }

            @Override
            public boolean isExposed() {
                return loaded != null && exposedAd == loaded;
            }
        });
    }

    public View createAdView(Context context, ViewGroup viewGroup) {
        if (this.adConfig == null) {
            return null;
        }
        AdLog.debug("AdmobAdvancedRender：createAdView");
        if (viewGroup != null) {
            // Existing children of the parent are dropped before inflating; the new view is not
            // attached (attachToRoot is false), so the caller must add it.
            viewGroup.removeAllViewsInLayout();
        }
        View view = LayoutInflater.from(context).inflate(this.adConfig.layoutId, viewGroup, false);
        this.adConfig.applyStyle(view);
        return view;
    }

    public void prepare(View view, List list, AdmobNativeAd nativeAd) {
        if (view != null) {
            trackVisibility(view, nativeAd);
        }
    }

    public AdViewHolder renderAdView(View view, AdmobNativeAd nativeAd) {
        if (this.adConfig == null) {
            return null;
        }
        AdLog.debug("AdmobAdvancedRender：renderAdView");
        if (view != null) {
            // A full render rebinds the holder and first undoes any earlier wrap, so the content
            // is back as the frame's first child. It then creates a new wrapper, binds it and
            // wraps again. The order matters because wrapAdView moves child 0 into the container.
            if (!nativeAd.isTimeoutEnabled() || this.adBinder == null) {
                this.adView = AdViewHolder.bind(view, this.adConfig);
                unwrapAdView(view);
                this.adBinder = NativeAdWrapper.create(nativeAd.getNativeAdData(), this.adView.rootView.getContext());
                bindNativeAd(this.adView, nativeAd.getNativeAdData(), this.adBinder);
                wrapAdView(this.adBinder, view);
            } else {
                bindNativeAd(this.adView, nativeAd.getNativeAdData(), this.adBinder);
            }
        }
        return this.adView;
    }

    private void wrapAdView(NativeAdWrapper nativeAdWrapper, View view) {
        // Only a FrameLayout with the ad_view_wrapper id can be wrapped; anything else stays as
        // inflated and only a warning is logged.
        if (!(view instanceof FrameLayout) || view.getId() != R.id.ad_view_wrapper) {
            AdLog.warning("AdmobAdvancedRender：Couldn't add admob native ad view. Wrapping view not found.");
            return;
        }
        ViewGroup adContainer = nativeAdWrapper.getAdContainer();
        // Id 1002 is how unwrapAdView finds this container on the next full render.
        adContainer.setId(1002);
        FrameLayout frameLayout = (FrameLayout) view;
        View childAt = frameLayout.getChildAt(0);
        // -1 is MATCH_PARENT for both sides, so the container fills the frame.
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.removeView(childAt);
        adContainer.addView(childAt);
        frameLayout.addView(adContainer);
    }

    private void unwrapAdView(View view) {
        if ((view instanceof FrameLayout) && view.getId() == R.id.ad_view_wrapper) {
            View wrapper = view.findViewById(1002);
            if (wrapper != null) {
                ViewGroup viewGroup = (ViewGroup) view;
                // The content goes back at the wrapper's old index, so the frame's child order is
                // unchanged.
                int indexOfChild = viewGroup.indexOfChild(wrapper);
                viewGroup.removeView(wrapper);
                ViewGroup wrapperGroup = (ViewGroup) wrapper;
                View childAt = wrapperGroup.getChildAt(0);
                if (childAt != null) {
                    wrapperGroup.removeView(childAt);
                    viewGroup.addView(childAt, indexOfChild);
                }
            }
        }
    }

    private void bindNativeAd(final AdViewHolder adViewHolder, NativeAdHolder nativeAd, NativeAdWrapper nativeAdWrapper) {
        // A null ad leaves the views untouched.
        if (nativeAd != null) {
            nativeAdWrapper.bindAd(nativeAd);
            AdViewUtils.setTextSafely(adViewHolder.titleView, nativeAd.getHeadline());
            nativeAdWrapper.setHeadlineView(adViewHolder.titleView);
            AdViewUtils.setTextSafely(adViewHolder.bodyView, nativeAd.getBody());
            nativeAdWrapper.setBodyView(adViewHolder.bodyView);
            AdViewUtils.setTextSafely(adViewHolder.ctaView, nativeAd.getCallToAction());
            nativeAdWrapper.setAdvertiserView(adViewHolder.ctaView);
            final MediaView mediaView = new MediaView(adViewHolder.rootView.getContext());
            // The holder's iconView slot gets a new MediaView on each bind. The holder is updated,
            // so a later rebind replaces that MediaView rather than the originally inflated view.
            ViewSwapper.replaceView(adViewHolder.iconView, mediaView);
            adViewHolder.iconView = mediaView;
            AdLog.debug("AdmobAdvancedRender：updateNativeAdView");
            // Keep the media view at a 1.91:1 aspect ratio once its width is known.
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    int width = mediaView.getWidth();
                    AdLog.debug("AdmobAdvancedRender：change media view size width:" + width);
                    // Height is width divided by 1.91, truncated: width 382 gives 200. The
                    // listener stays until the height exceeds 1, so widths 0 to 3 (heights 0 or 1)
                    // keep it registered for later layouts.
                    layoutParams.height = (int) (((float) width) / 1.91f);
                    mediaView.setLayoutParams(layoutParams);
                    if (layoutParams.height > 1) {
                        mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            nativeAdWrapper.setMediaView(mediaView);
            if (adViewHolder.mediaView != null) {
                ((ImageView) adViewHolder.mediaView).setImageResource(0);
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    ((ImageView) adViewHolder.mediaView).setImageDrawable(icon.getDrawable());
                    nativeAdWrapper.setIconView(adViewHolder.mediaView);
                }
            }
            // The ad is bound a second time once all asset views are registered on the wrapper.
            nativeAdWrapper.bindAd(nativeAd);
        }
    }
}
