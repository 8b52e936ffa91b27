/*
 * Adapts the generic banner listener interface onto an AmberBannerAdListener, renaming each
 * callback to its Amber counterpart. Ads and the ad space are downcast to AmberBannerAd and
 * IAmberBannerManager, so any other implementation fails with a ClassCastException before the
 * listener is reached. A null Amber listener turns every callback into a no-op.
 */
package com.dorroto.sdk.amberadsdk.manager.listenertranformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAd;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdListener;
import com.dorroto.sdk.amberadsdk.manager.IAmberBannerManager;

public class BannerAdListenerTransformer implements IBannerAdListener<IBannerAd> {
    /**
     * May be null; each callback checks it before doing anything, including before the cast.
     */
    @Nullable
    private AmberBannerAdListener mBannerAdListener;

    public BannerAdListenerTransformer(@Nullable AmberBannerAdListener bannerAdListener) {
        this.mBannerAdListener = bannerAdListener;
    }

    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace adSpace) {
        if (mBannerAdListener != null) {
            // The ad space must be an IAmberBannerManager for this cast to succeed.
            mBannerAdListener.onBannerAdChainBeginRun((IAmberBannerManager) adSpace);
        }
    }

    @Override
    public void onAdClick(@NonNull IBannerAd ad) {
        if (mBannerAdListener != null) {
            mBannerAdListener.onAdClicked((AmberBannerAd) ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull IBannerAd ad) {
        if (mBannerAdListener != null) {
            mBannerAdListener.onAdClose((AmberBannerAd) ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IBannerAd ad) {
        if (mBannerAdListener != null) {
            mBannerAdListener.onAdLoaded((AmberBannerAd) ad);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdError error) {
        if (mBannerAdListener != null) {
            // Only the error message string is passed on, so the error's other fields are not
            // visible to the Amber listener.
            mBannerAdListener.onError(error.getErrorMsg());
        }
    }

    @Override
    public void onAdRequest(@NonNull IBannerAd ad) {
        if (mBannerAdListener != null) {
            mBannerAdListener.onAdRequest((AmberBannerAd) ad);
        }
    }

    @Override
    public void onAdShow(@NonNull IBannerAd ad) {
        if (mBannerAdListener != null) {
            // A show reaches the Amber side as a logged impression.
            mBannerAdListener.onLoggingImpression((AmberBannerAd) ad);
        }
    }
}
