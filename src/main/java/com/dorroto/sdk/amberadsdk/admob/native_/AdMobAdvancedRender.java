/*
 * Renders an AdMob native ad into a layout described by an AmberViewBinder and tracks when it is
 * seen. createAdView inflates the binder's layout. renderAdView fills a view holder from that
 * layout and, except when refreshing an ad whose wrapper already exists, moves the layout's
 * content inside a Google native ad view placed in the SDK wrapper FrameLayout. A refresh reuses
 * the stored holder and wrapper and only rebinds the new ad's assets. prepare attaches an
 * impression tracker that reports onAdShow once per loaded ad source, even when several trackers
 * watch it.
 */
package com.dorroto.sdk.amberadsdk.admob.native_;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.Constant;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker;
import com.dorroto.sdk.amberadsdk.natived.base.AmberAdRender;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeRendererHelper;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.natived.helper.ViewHolderHelper;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class AdMobAdvancedRender implements AmberAdRender<AdMobNativeAd> {
    private static final String TAG = "AdmobAdvancedRender：";
    @Nullable
    private AmberViewBinder mViewBinder;
    private IAdController mOwnerAdController;
    /**
     * View id given to the Google native ad view so that removeAdmobNativeAdView can find it
     * inside the wrapper later.
     */
    private static final int ID_GOOGLE_NATIVE_VIEW = 1002;

    // Must be a pair. Don't create new view variable.
    private AmberNativeViewHolder viewHolder = null;
    /**
     * Built together with viewHolder in renderAdView and reused together with it on refresh.
     */
    private NativeAdViewCompat nativeAdViewCompat = null;

    /**
     * The loaded ad whose show has already been reported, shared by every tracker made for it. A
     * refresh loads a new source, whose show is reported again.
     */
    @Nullable
    private NativeAdSourceCompat mImpressionRecordedSource = null;

    public AdMobAdvancedRender(@NonNull AmberViewBinder viewBinder, @NonNull IAdController ownerAdController) {
        mViewBinder = viewBinder;
        mOwnerAdController = ownerAdController;
    }

    /**
     * Works only on the SDK wrapper FrameLayout whose id is Constant.WRAPPER_VIEW_ID. The
     * wrapper's first child moves into the Google view, which fills the wrapper and is added as
     * its last child. Any other view is left as it is, and a warning is logged.
     */
    private void insertGoogleNativeAdView(NativeAdViewCompat nativeAdViewCompat, View adView) {
        if (adView instanceof FrameLayout && adView.getId() == Constant.WRAPPER_VIEW_ID) {
            ViewGroup googleNativeAdView = nativeAdViewCompat.getNativeAdView();
            googleNativeAdView.setId(ID_GOOGLE_NATIVE_VIEW);
            FrameLayout adaptedLayout = (FrameLayout) adView;
            View adaptedView = adaptedLayout.getChildAt(0);

            //set ad view in google native.ad.view.
            googleNativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //remove from father first
            adaptedLayout.removeView(adaptedView);

            // The child was removed from its old parent first, because Android does not allow a
            // view that already has a parent to be added to another.
            googleNativeAdView.addView(adaptedView);

            adaptedLayout.addView(googleNativeAdView);
        } else {
            AmberAdLog.w("AdmobAdvancedRender：Couldn't add admob native ad view. Wrapping view not found.");
        }
    }

    /**
     * Undoes insertGoogleNativeAdView: the Google view is taken out, and its first child is put
     * back at the index the Google view held. Nothing happens when the view is not the wrapper or
     * contains no Google view.
     */
    private void removeAdmobNativeAdView(@NonNull View parentView) {
        if (parentView instanceof FrameLayout && parentView.getId() == Constant.WRAPPER_VIEW_ID) {
            View googleNativeAdView = parentView.findViewById(ID_GOOGLE_NATIVE_VIEW);
            if (googleNativeAdView != null) {
                ViewGroup adaptedLayout = (ViewGroup) parentView;
                int startIndex = adaptedLayout.indexOfChild(googleNativeAdView);

                adaptedLayout.removeView(googleNativeAdView);

                ViewGroup googleView = (ViewGroup) (googleNativeAdView);
                View adaptedView = googleView.getChildAt(0);
                if (adaptedView != null) {
                    googleView.removeView(adaptedView);

                    adaptedLayout.addView(adaptedView, startIndex);
                }
            }
        }
    }

    /**
     * Binds headline, body and call-to-action text and registers each of those views with the
     * wrapper; a null ad leaves everything unchanged.
     */
    private void updateNativeAdView(@NonNull AmberNativeViewHolder viewHolder, NativeAdSourceCompat nativeAd, @NonNull NativeAdViewCompat nativeAdViewCompat) {
        // Set text
        if (nativeAd != null) {
            nativeAdViewCompat.setNativeAd(nativeAd);
            AmberNativeRendererHelper.addTextView(viewHolder.mTitleView, nativeAd.getHeadline());
            nativeAdViewCompat.setHeadlineView(viewHolder.mTitleView);

            AmberNativeRendererHelper.addTextView(viewHolder.mDescriptionView, nativeAd.getBody());
            nativeAdViewCompat.setBodyView(viewHolder.mDescriptionView);

            AmberNativeRendererHelper.addTextView(viewHolder.mCallToActionView, nativeAd.getCallToAction());
            nativeAdViewCompat.setCallToActionView(viewHolder.mCallToActionView);

            final MediaView mediaView = new MediaView(viewHolder.mMainView.getContext());
            // The main image view is swapped in the layout for a new MediaView, and the holder now
            // points at it, so a later refresh replaces the media view.
            ViewHolderHelper.toReplaceView(viewHolder.mMainImageView, mediaView);
            viewHolder.mMainImageView = mediaView;
            AmberAdLog.v(TAG + "updateNativeAdView");
            // Keep the media view at a 1.91:1 aspect ratio once it has a width.
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams vp = mediaView.getLayoutParams();
                    int width = mediaView.getWidth();
                    AmberAdLog.v(TAG + "change media view size width:" + width);
                    // For example, a width of 382 gives a height of (int)(382 / 1.91) = 200.
                    vp.height = (int) (width / 1.91F);
                    mediaView.setLayoutParams(vp);

                    // The listener stays attached until the height is above 1: widths 0 to 3 give
                    // heights of 0 or 1, so it keeps adjusting until the width is at least 4.
                    if (vp.height > 1) {
                        mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

            nativeAdViewCompat.setMediaView(mediaView);

            // Set icon
            if (viewHolder.mIconImageView != null) {
                ((ImageView) viewHolder.mIconImageView).setImageResource(0);
                // The icon is cleared first so that a previous ad's icon does not remain; the icon
                // view is registered with the wrapper only when this ad has an icon.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    ((ImageView) viewHolder.mIconImageView).setImageDrawable(icon.getDrawable());
                    nativeAdViewCompat.setIconView(viewHolder.mIconImageView);
                }
            }
            // The ad is set again after every asset view is registered; the first call, at the
            // top, came before any of them.
            nativeAdViewCompat.setNativeAd(nativeAd);
        }
    }

    @Override
    public @Nullable
    View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        if (mViewBinder == null) {
            return null;
        }
        AmberAdLog.v(TAG + "createAdView");
        //remove avoid uncalibration check.
        if (parent != null) {
            // The parent's old children are removed without a layout pass; the new layout is
            // inflated without attaching it, so parent only supplies layout parameters.
            parent.removeAllViewsInLayout();
        }
        View adView = LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
        mViewBinder.updateLayout(adView);
        return adView;
    }

    @Override
    public void setViewBinder(AmberViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    @Override
    public @Nullable
    AmberNativeViewHolder renderAdView(@Nullable View adView, @NonNull AdMobNativeAd ad) {
        if (mViewBinder == null) {
            return null;
        }
        AmberAdLog.v(TAG + "renderAdView");
        if (adView != null) {
            // A refresh that already has a wrapper only rebinds assets into the stored holder.
            // Otherwise a new holder and wrapper are built, and any earlier Google view is first
            // unwrapped from the layout.
            if (ad.isRefreshAd() && nativeAdViewCompat != null) {
                //suggest refresh text & media view
                updateNativeAdView(this.viewHolder, ad.getNativeAdSource(), nativeAdViewCompat);
            } else {
                this.viewHolder = AmberNativeViewHolder.fromViewBinder(adView, mViewBinder);

                //remove preview google card native ad view.
                removeAdmobNativeAdView(adView);

                // The wrapper is created from the ad source, using the main view's context.
                nativeAdViewCompat = NativeAdViewCompat.createBySource(ad.getNativeAdSource(), this.viewHolder.mMainView.getContext());
                //add one google native view wrapper.
                updateNativeAdView(this.viewHolder, ad.getNativeAdSource(), nativeAdViewCompat);

                //add to ad view.
                insertGoogleNativeAdView(nativeAdViewCompat, adView);
            }
        }
        // With a null adView nothing is rendered, and the holder from an earlier render is
        // returned, which may be null.
        return this.viewHolder;
    }

    @Override
    public void setRecordImpression(@NonNull View view, @NonNull AdMobNativeAd nativeAd) {
        // A new tracker is made on each call; whether a show has been reported is kept in the
        // renderer field, not in the tracker.
        AmberImpressionTracker impressionTracker = new AmberImpressionTracker(view.getContext());
        final NativeAdSourceCompat source = nativeAd.getNativeAdSource();
        impressionTracker.addView(view, new AmberImpressionInterface() {

            @Override
            public void recordImpression(final View view) {
            }

            @Override
            public void setImpressionRecorded() {
                // A null source never counts as recorded, so every qualifying view of it reports a
                // show. A non-null source reports only once, even across several trackers.
                if (source != null && mImpressionRecordedSource == source) {
                    return;
                }
                mImpressionRecordedSource = source;
                mOwnerAdController.getAdInteractionListener().onAdShow(nativeAd);
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                // The tracker requires at least 50 percent of the view to be visible, together
                // with the minimum time value of 1000 below.
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }

            @Override
            public boolean isImpressionRecorded() {
                return source != null && mImpressionRecordedSource == source;
            }
        });
    }

    /**
     * Only attaches impression tracking, and does nothing when adView is null.
     */
    @Override
    public void prepare(@Nullable View adView, @NonNull AdMobNativeAd ad) {
        if (adView != null) {
            setRecordImpression(adView, ad);
        }
    }

    /**
     * Same as the two-argument prepare; the clickable view list is not used.
     */
    @Override
    public void prepare(@Nullable View adView, @Nullable List<View> clickableViews, @NonNull AdMobNativeAd ad) {
        if (adView != null) {
            setRecordImpression(adView, ad);
        }
    }
}
