/*
 * Adapts generic native ad callbacks onto an AmberNativeEventListener, whose methods all carry a
 * NativeAd prefix. Ads are downcast to AmberNativeAd and the ad space to IAmberNativeManager, so
 * another implementation fails with a ClassCastException once a listener is set. A null listener
 * leaves each callback doing nothing.
 */
package com.dorroto.sdk.amberadsdk.manager.listenertranformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.INativeAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.manager.IAmberNativeManager;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeEventListener;

public class NativeAdListenerTransformer implements INativeAdListener<INativeAd> {
    /**
     * Checked in every callback before any cast.
     */
    @Nullable private AmberNativeEventListener mNativeAdListener;

    public NativeAdListenerTransformer(@Nullable AmberNativeEventListener nativeAdListener) {
        this.mNativeAdListener = nativeAdListener;
    }

    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace adSpace) {
        if (mNativeAdListener != null) {
            // The ad space must be an IAmberNativeManager for this cast to succeed.
            mNativeAdListener.onNativeAdChainBeginRun((IAmberNativeManager) adSpace);
        }
    }

    @Override
    public void onAdClick(@NonNull INativeAd ad) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onNativeAdClick((AmberNativeAd) ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull INativeAd ad) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onNativeAdLoaded((AmberNativeAd) ad);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdError error) {
        if (mNativeAdListener != null) {
            // Only the error message string is forwarded.
            mNativeAdListener.onNativeAdFailed(error.getErrorMsg());
        }
    }

    @Override
    public void onAdRequest(@NonNull INativeAd ad) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onNativeAdRequest((AmberNativeAd) ad);
        }
    }

    @Override
    public void onAdShow(@NonNull INativeAd ad) {
        if (mNativeAdListener != null) {
            // A show is delivered as onNativeAdImpression.
            mNativeAdListener.onNativeAdImpression((AmberNativeAd) ad);
        }
    }
}
