/*
 * Adapts generic multi-native ad callbacks onto an AmberMultiNativeAdListener, giving each event
 * its Amber name. Ads are downcast to AmberMultiNativeAd and the ad space to
 * IAmberMultiNativeManager. A cast fails with a ClassCastException for any other implementation,
 * but only when a listener is set, because every callback checks for null first and otherwise does
 * nothing.
 */
package com.dorroto.sdk.amberadsdk.manager.listenertranformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IMultiAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IMultiAdListener;
import com.dorroto.sdk.amberadsdk.manager.IAmberMultiNativeManager;
import com.dorroto.sdk.amberadsdk.multinative.base.AmberMultiNativeAd;
import com.dorroto.sdk.amberadsdk.multinative.base.AmberMultiNativeAdListener;

public class MultiAdListenerTransformer implements
        IMultiAdListener<IMultiAd> {
    /**
     * Optional target; when it is null the whole transformer stays silent.
     */
    @Nullable
    private AmberMultiNativeAdListener mMultiAdListener;

    public MultiAdListenerTransformer(@Nullable AmberMultiNativeAdListener multiAdListener) {
        this.mMultiAdListener = multiAdListener;
    }

    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace adSpace) {
        if (mMultiAdListener != null) {
            // At chain start the ad space is passed on as a multi-native manager, which it must be
            // for the cast to succeed.
            mMultiAdListener.onMultiNativeAdChainBeginRun((IAmberMultiNativeManager) adSpace);
        }
    }

    @Override
    public void onAdClick(@NonNull IMultiAd ad) {
        if (mMultiAdListener != null) {
            mMultiAdListener.onAdClick((AmberMultiNativeAd) ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull IMultiAd ad) {
        if (mMultiAdListener != null) {
            mMultiAdListener.onAdClose((AmberMultiNativeAd) ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IMultiAd ad) {
        if (mMultiAdListener != null) {
            mMultiAdListener.onAdLoaded((AmberMultiNativeAd) ad);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdError error) {
        if (mMultiAdListener != null) {
            // Load failures go through onAdFailed with only the error message, not the AdError
            // itself.
            mMultiAdListener.onAdFailed(error.getErrorMsg());
        }
    }

    @Override
    public void onAdRequest(@NonNull IMultiAd ad) {
        if (mMultiAdListener != null) {
            mMultiAdListener.onAdRequest((AmberMultiNativeAd) ad);
        }
    }

    @Override
    public void onAdShow(@NonNull IMultiAd ad) {
        if (mMultiAdListener != null) {
            // A show becomes onAdImpression here, not a logged impression as in the banner and
            // interstitial transformers.
            mMultiAdListener.onAdImpression((AmberMultiNativeAd) ad);
        }
    }
}
