/*
 * Renders a FacebookNativeAd into a layout inflated by the SDK. createAdView inflates the binder's
 * layout, and renderAdView fills a view holder and wraps the layout's content in a Facebook
 * NativeAdLayout. prepare registers views with the Facebook ad for clicks and attaches an
 * impression tracker. The renderer keeps the view holder and NativeAdLayout between calls, so a
 * refreshed ad reuses them and only swaps in its data. updateAdData stores the media, icon and
 * action views on the FacebookNativeAd, and prepare reads them back, so render must come before
 * prepare. The show is reported to the interaction listener at most once per loaded NativeAd.
 */
package com.dorroto.sdk.amberadsdk.facebook.native_;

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
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker;
import com.dorroto.sdk.amberadsdk.natived.base.AmberAdRender;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeRendererHelper;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.natived.helper.ViewHolderHelper;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.Collections;
import java.util.List;

public class FacebookAdRender implements AmberAdRender<FacebookNativeAd> {
    /**
     * Id given to the NativeAdLayout so that removeFacebookNativeAdView can find it in the wrapper
     * on a later render.
     */
    private static final int ID_FACEBOOK_NATIVE_VIEW = 1012;
    private static final String TAG = "FacebookAdRender：";
    private AmberViewBinder mViewBinder;
    private AdLifecycleListenerContract.InteractionListener mInteractionListener;
    /**
     * Shared across renders. A refresh reuses this holder and the layout below instead of
     * rebuilding them.
     */
    private AmberNativeViewHolder viewHolder = null;
    private NativeAdLayout mNativeAdLayout = null;
    /**
     * The loaded ad whose show has already been reported, shared by every tracker made for it. A
     * refresh loads a new ad, whose show is reported again.
     */
    @Nullable
    private NativeAd mImpressionRecordedAd = null;

    public FacebookAdRender(@NonNull AmberViewBinder viewBinder, @NonNull AdLifecycleListenerContract.InteractionListener listener) {
        mViewBinder = viewBinder;
        mInteractionListener = listener;
    }

    @Nullable
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        if (mViewBinder == null) {
            return null;
        }

        AmberAdLog.v(TAG + "createAdView");
        if (parent != null) {
            // Clears the parent without requesting a layout pass. Inflation below does not attach,
            // so the caller must add the returned view itself.
            parent.removeAllViewsInLayout();
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        View adView = inflater.inflate(mViewBinder.layoutId, parent, false);
        mViewBinder.updateLayout(adView);
        return adView;
    }

    @Override
    public void setViewBinder(AmberViewBinder binder) {
        mViewBinder = binder;
    }

    @Nullable
    @Override
    public AmberNativeViewHolder renderAdView(@Nullable View view, @NonNull FacebookNativeAd facebookNativeAd) {
        if (mViewBinder == null) {
            return null;
        }

        // With a null view nothing is rendered, and the holder from an earlier render, possibly
        // null, is returned.
        if (view != null) {
            // If re-usable
            if (facebookNativeAd.isRefreshAd() && mNativeAdLayout != null && viewHolder != null) {
                updateAdData(facebookNativeAd, view);
            } else { // If not, create a new one
                // Made before updateAdData, because the AdOptionsView built there takes this
                // layout.
                mNativeAdLayout = new NativeAdLayout(view.getContext());

                // Remove a previously added Facebook Native Ad View
                removeFacebookNativeAdView(view);

                // Updating the viewHolder object from Amber
                viewHolder = AmberNativeViewHolder.fromViewBinder(view, mViewBinder);

                // Updating the Native View With the Ad Data
                updateAdData(facebookNativeAd, view);

                // Insert the view into the given layout
                insertFacebookNativeAdView(mNativeAdLayout, view);
            }
        }
        return viewHolder;
    }

    @Override
    public void setRecordImpression(@NonNull final View view, @NonNull final FacebookNativeAd nativeAd) {
        // Each call makes a new tracker. The values 50 and 1000 below are the thresholds it is
        // given through this interface.
        AmberImpressionTracker impressionTracker = new AmberImpressionTracker(view.getContext());
        final NativeAd loaded = nativeAd.getNativeAd();

        impressionTracker.addView(view, new AmberImpressionInterface() {
            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }

            @Override
            public boolean isImpressionRecorded() {
                // A null ad never counts as recorded. A refreshed ad is a different object, so it
                // starts out unrecorded.
                return loaded != null && mImpressionRecordedAd == loaded;
            }

            @Override
            public void recordImpression(View view) {
            }

            @Override
            public void setImpressionRecorded() {
                // This is the only hook that reports anything, once per loaded ad. recordImpression
                // does nothing.
                if (loaded != null && mImpressionRecordedAd == loaded) {
                    return;
                }
                // Stored before the listener is called, so a second tracker for the same ad sees
                // it as already recorded.
                mImpressionRecordedAd = loaded;
                mInteractionListener.onAdShow(nativeAd);
            }
        });
    }

    @Override
    public void prepare(@Nullable View view, @NonNull FacebookNativeAd nativeAd) {
        // A null clickable list makes the other prepare choose the default views to register.
        prepare(view, null, nativeAd);
    }

    @Override
    public void prepare(@Nullable View view, @Nullable List<View> clickableViews, @NonNull FacebookNativeAd nativeAd) {
        if (view != null) {

            NativeAd ad = nativeAd.getNativeAd();

            if (ad != null) {
                // With no clickable views given, only the action button set by updateAdData is
                // registered when there is one. Without a button, the overload that takes no list
                // is used. A non-empty list given by the caller is used as is.
                if (clickableViews == null || clickableViews.size() == 0) {
                    if (nativeAd.getActionButton() != null) {
                        ad.registerViewForInteraction(view, nativeAd.getMediaView(), nativeAd.getAdIconView(), Collections.singletonList(nativeAd.getActionButton()));
                    } else {
                        ad.registerViewForInteraction(view, nativeAd.getMediaView(), nativeAd.getAdIconView());
                    }
                } else {
                    ad.registerViewForInteraction(view, nativeAd.getMediaView(), nativeAd.getAdIconView(), clickableViews);
                }
            }

            // The tracker is attached even when the FacebookNativeAd holds no loaded ad.
            setRecordImpression(view, nativeAd);
        }
    }

    // A method to add a FacebookNativeAdView to a newly inflated layout
    private void insertFacebookNativeAdView(NativeAdLayout viewToAdd, View layout) {
        // Works only on a FrameLayout wrapper with WRAPPER_VIEW_ID. It moves the wrapper's first
        // child into the NativeAdLayout, so wrapper[content] becomes
        // wrapper[NativeAdLayout[content]], filling the parent.
        if (layout instanceof FrameLayout && layout.getId() == Constant.WRAPPER_VIEW_ID) {
            viewToAdd.setId(ID_FACEBOOK_NATIVE_VIEW);
            FrameLayout wrappingView = (FrameLayout) layout;
            View nestedLayout = wrappingView.getChildAt(0);
            viewToAdd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrappingView.removeView(nestedLayout);
            viewToAdd.addView(nestedLayout);
            wrappingView.addView(viewToAdd);
        } else {
            AmberAdLog.w(TAG + "Couldn't add facebook native ad view. Wrapping view not found.");
        }
    }

    // Remove a View from the root layout
    private void removeFacebookNativeAdView(@NonNull View adView) {
        // Undoes insertFacebookNativeAdView. The NativeAdLayout is taken out, and its first child
        // is put back into the wrapper at the index the NativeAdLayout held.
        if (adView instanceof FrameLayout && adView.getId() == Constant.WRAPPER_VIEW_ID) {
            View adViewToRemove = adView.findViewById(ID_FACEBOOK_NATIVE_VIEW);
            if (adViewToRemove != null) {
                ViewGroup existingAdView = (ViewGroup) adView;
                int indexOfChild = existingAdView.indexOfChild(adViewToRemove);
                existingAdView.removeView(adViewToRemove);
                ViewGroup viewGroup = (ViewGroup) adViewToRemove;
                View mainAdView = viewGroup.getChildAt(0);
                if (mainAdView != null) {
                    viewGroup.removeView(mainAdView);
                    existingAdView.addView(mainAdView, indexOfChild);
                }
            }
        }
    }

    // Updates a FacebookNativeAdView with Ad Data
    private void updateAdData(final FacebookNativeAd nativeAd, @NonNull View view) {
        NativeAdBase ad = nativeAd.getNativeAd();

        if (ad != null) {
            // Drops the ad's earlier view registration before its views are replaced. prepare
            // registers the new ones afterwards.
            ad.unregisterView();

            AmberNativeRendererHelper.addTextView(this.viewHolder.mTitleView, ad.getAdvertiserName());
            AmberNativeRendererHelper.addTextView(this.viewHolder.mDescriptionView, ad.getAdBodyText());
            AmberNativeRendererHelper.addTextView(this.viewHolder.mCallToActionView, ad.getAdCallToAction());

            // The holder's main image view is replaced by a new MediaView, and the holder is
            // updated so later renders and prepare use that MediaView.
            final MediaView mediaView = new MediaView(view.getContext());
            ViewHolderHelper.toReplaceView(this.viewHolder.mMainImageView, mediaView);
            this.viewHolder.mMainImageView = mediaView;

            // Stored for prepare, which registers this view as the clickable action button.
            nativeAd.setActionButton(this.viewHolder.mCallToActionView);

            AmberAdLog.v(TAG + "updateNativeAdView");
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    int width = mediaView.getWidth();
                    AmberAdLog.v(TAG + "change media view size width:" + width);
                    // The height follows a 1.91:1 ratio; for example, width 382 gives height 200.
                    // Before layout the width is 0, which gives height 0, so the listener stays
                    // registered until a pass yields a height above 1.
                    layoutParams.height = (int) (width / 1.91F);
                    mediaView.setLayoutParams(layoutParams);

                    if (layoutParams.height > 1) {
                        mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

            nativeAd.setMediaView(mediaView);

            // An icon MediaView is always created and stored on the ad. When the holder has no
            // icon view, it is simply not placed in the layout.
            MediaView icon = new MediaView(view.getContext());

            if (this.viewHolder.mIconImageView != null) {
                if (this.viewHolder.mIconImageView instanceof ImageView) {
                    ((ImageView) this.viewHolder.mIconImageView).setImageResource(0);
                }
                ViewHolderHelper.toReplaceView(this.viewHolder.mIconImageView, icon);
                this.viewHolder.mIconImageView = icon;
            }

            nativeAd.setAdIconView(icon);

            // Built with the NativeAdLayout from renderAdView, so renderAdView must have set
            // mNativeAdLayout first.
            AdOptionsView adOptionsView = new AdOptionsView(view.getContext(), ad, mNativeAdLayout);
            ViewHolderHelper.toReplaceView(this.viewHolder.mAdChoicesImageView, adOptionsView);
            this.viewHolder.mAdChoicesImageView = adOptionsView;
        }
    }
}
