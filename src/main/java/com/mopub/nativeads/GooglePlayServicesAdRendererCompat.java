/*
 * Renders Google native ads into a layout described by an AmberViewBinder. createAdView returns a
 * FrameLayout with id 1001 that holds the inflated layout. Each renderAdView gets or caches a view
 * holder for that wrapper and builds a new NativeAdView. populateNativeAdView then registers
 * title, body, call-to-action, media and icon views on it. wrapNativeAdView finally moves the
 * inflated layout, taken from the wrapper or from the previous render's NativeAdView, into the new
 * one. The view given to renderAdView is expected to be that wrapper; otherwise wrapNativeAdView
 * only logs.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.natived.helper.ViewHolderHelper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;

import java.util.WeakHashMap;

public class GooglePlayServicesAdRendererCompat implements
        MoPubAdRenderer<GooglePlayServicesNative.GooglePlayServicesNativeAd> {


    public static final String VIEW_BINDER_KEY_AD_CHOICES_ICON_CONTAINER = "ad_choices_container";
    public static final String VIEW_BINDER_KEY_PRICE = "key_price";
    public static final String VIEW_BINDER_KEY_STORE = "key_store";
    public static final String VIEW_BINDER_KEY_STAR_RATING = "key_star_rating";
    public static final String VIEW_BINDER_KEY_ADVERTISER = "key_advertiser";

    /**
     * Keyed weakly by the wrapper view, so a holder goes away with its view. The holder is built
     * from the wrapper once and reused across renders.
     */
    public final WeakHashMap<View, AmberNativeViewHolder> holderCache;
    /**
     * Log tag used by every log call in this renderer.
     */
    public final static String TAG = GooglePlayServicesAdRendererCompat.class.getSimpleName();


    public final AmberViewBinder viewBinder;

    public GooglePlayServicesAdRendererCompat(AmberViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        holderCache = new WeakHashMap<>();
    }

    /**
     * Every render nests the inflated layout in a fresh NativeAdView. Any NativeAdView left by the
     * previous render is therefore unwrapped and discarded first.
     */
    public static void wrapNativeAdView(NativeAdView nativeAdView,
                                        View mediaLayoutContainer,
                                        boolean shouldSwapMargins) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, TAG);

        // Only the wrapper created in createAdView (id 1001) is handled.
        if (mediaLayoutContainer instanceof FrameLayout
                && mediaLayoutContainer.getId() == 1001) {

            // Every NativeAdView gets the same id 1002, and a previous one found in the wrapper is
            // removed before this one is added.
            nativeAdView.setId(1002);

            FrameLayout frameLayout = (FrameLayout) mediaLayoutContainer;
            // The wrapper's first child is the inflated ad layout, or the NativeAdView of an
            // earlier render that holds it.
            View mediaLayoutContent = frameLayout.getChildAt(0);
            if (mediaLayoutContent instanceof NativeAdView) {
                // Take the inflated layout back out of the earlier NativeAdView, with its margins.
                NativeAdView previousAdView = (NativeAdView) mediaLayoutContent;
                mediaLayoutContent = previousAdView.getChildAt(0);
                ViewGroup.MarginLayoutParams previousParams =
                        (ViewGroup.MarginLayoutParams) previousAdView.getLayoutParams();
                ViewGroup.MarginLayoutParams contentParams =
                        (ViewGroup.MarginLayoutParams) mediaLayoutContent.getLayoutParams();
                // Adds the old NativeAdView's margins back onto the content. If a swap had moved a
                // 16 px left margin to it and zeroed the content's, the content gets 16 px again,
                // so the swap below starts from the original values.
                contentParams.setMargins(contentParams.leftMargin + previousParams.leftMargin,
                        contentParams.topMargin + previousParams.topMargin,
                        contentParams.rightMargin + previousParams.rightMargin,
                        contentParams.bottomMargin + previousParams.bottomMargin);
                // A view can have only one parent. So the content leaves the old NativeAdView, and
                // that view leaves the wrapper, before anything is re-added.
                previousAdView.removeView(mediaLayoutContent);
                frameLayout.removeView(previousAdView);
            }

            if (shouldSwapMargins) {
                // Set the NativeAdView to MATCH_PARENT and swap the margins.

                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // These are the content's FrameLayout params from the wrapper or the old
                // NativeAdView; their margins move to the NativeAdView.
                FrameLayout.LayoutParams oldlayoutParams =
                        (FrameLayout.LayoutParams) mediaLayoutContent.getLayoutParams();

                layoutParams.setMargins(oldlayoutParams.leftMargin, oldlayoutParams.topMargin,
                        oldlayoutParams.rightMargin, oldlayoutParams.bottomMargin);

                nativeAdView.setLayoutParams(layoutParams);

                // Zeroed so the margins apply once, on the NativeAdView, and not also inside it.
                oldlayoutParams.setMargins(0, 0, 0, 0);
            } else {
                // Without a swap, the content keeps its own margins inside a full-size
                // NativeAdView.
                nativeAdView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                );
            }

            // On a first render this detaches the content from the wrapper; after an unwrap it is
            // already detached.
            frameLayout.removeView(mediaLayoutContent);
            nativeAdView.addView(mediaLayoutContent);
            // The resulting tree is wrapper, then NativeAdView, then the inflated layout.
            frameLayout.addView(nativeAdView);

        } else {

            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG,
                    "Couldn't add Google native ad view. Wrapping view not found.");

        }
    }

    /**
     * Fills the holder's text views, swaps in a MediaView and loads the icon, registering each
     * with nativeAdView. The ad itself is handed over only after all views are registered.
     */
    public final void populateNativeAdView(GooglePlayServicesNative.GooglePlayServicesNativeAd googlePlayServicesNativeAd, AmberNativeViewHolder amberViewHolder, NativeAdView nativeAdView) {
        // Title
        NativeRendererHelper.addTextView(amberViewHolder.mTitleView, googlePlayServicesNativeAd.getTitle());
        nativeAdView.setHeadlineView(amberViewHolder.mTitleView);

        // Text
        NativeRendererHelper.addTextView(amberViewHolder.mDescriptionView, googlePlayServicesNativeAd.getText());
        nativeAdView.setBodyView(amberViewHolder.mDescriptionView);

        // CTA
        NativeRendererHelper.addTextView(amberViewHolder.mCallToActionView, googlePlayServicesNativeAd.getCallToAction());
        nativeAdView.setCallToActionView(amberViewHolder.mCallToActionView);

        // Main image
        if (amberViewHolder.mMainImageView != null) {
            // A MediaView replaces the holder's main image view both in the layout and in the
            // holder. On the next render, it is this MediaView that gets replaced.
            final MediaView mediaView = new MediaView(nativeAdView.getContext());
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewHolderHelper.toReplaceView(amberViewHolder.mMainImageView, mediaView);
            amberViewHolder.mMainImageView = mediaView;
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
                            // Height follows width at a 1.91:1 ratio, so a view 382 px wide gets
                            // 200 px.
                            lp.height = (int) (mediaView.getWidth() / 1.91f);
                            mediaView.setLayoutParams(lp);
                            // Before measuring, the width is 0 and so is the height. The listener
                            // stays registered while the height is 0 or 1 and is removed once a
                            // larger height is set.
                            if (lp.height > 1) {
                                mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
            nativeAdView.setMediaView(mediaView);
        }

        // Icon image
        View amberIconImage = amberViewHolder.mIconImageView;
        // Without an ImageView in the holder, no icon is loaded or registered.
        if (amberIconImage instanceof ImageView) {
            ImageView iconImage = (ImageView) amberIconImage;

            NativeImageHelper.loadImageView(googlePlayServicesNativeAd.getIconImageUrl(), iconImage);
            nativeAdView.setIconView(iconImage);
        }


        nativeAdView.setNativeAd(googlePlayServicesNativeAd.getNativeAd());
    }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        Preconditions.checkNotNull(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        View wrappingMediaView;

        // attachToRoot is false so the layout can go into the wrapper; parent only supplies layout
        // params.
        View layout = inflater.inflate(viewBinder.layoutId, parent, false);

        wrappingMediaView = new FrameLayout(context);

        // Id used to detect the wrapper later on.
        wrappingMediaView.setId(1001);

        ((FrameLayout) wrappingMediaView).addView(layout);

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG, "Ad view created.");

        return wrappingMediaView;
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd osNativeAd) {
        Preconditions.checkNotNull(osNativeAd);

        return osNativeAd instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd;
    }

    @Override
    public void renderAdView(@NonNull View view,
                             @NonNull GooglePlayServicesNative.GooglePlayServicesNativeAd googlePlayServicesNativeAd) {
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(googlePlayServicesNativeAd);

        // Built once per wrapper view. The holder refers to views of the inflated layout, which
        // are moved, not recreated, by wrapNativeAdView.
        final AmberNativeViewHolder viewHolder = holderCache.get(view);
        if (viewHolder == null) {
            AmberNativeViewHolder amberViewHolderFromBinder = AmberNativeViewHolder.fromViewBinder(view, viewBinder);
            holderCache.put(view, amberViewHolderFromBinder);
        }
        // Read back from the cache so both a new and an existing holder end up in the same
        // variable.
        final AmberNativeViewHolder amberViewHolder = holderCache.get(view);

        // A new NativeAdView is created per render; wrapNativeAdView removes the previous one from
        // the wrapper.
        NativeAdView nativeAdView = new NativeAdView(view.getContext());

        populateNativeAdView(googlePlayServicesNativeAd, amberViewHolder, nativeAdView);

        // Move the inflated ad layout into the NativeAdView inside the wrapper.
        wrapNativeAdView(nativeAdView, view, googlePlayServicesNativeAd.shouldSwapMargins());
    }
}
