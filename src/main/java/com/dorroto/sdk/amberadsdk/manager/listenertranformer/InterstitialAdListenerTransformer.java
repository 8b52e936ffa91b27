/*
 * Adapts the generic interstitial listener interface onto an AmberInterstitialAdListener, mapping
 * each callback to its Amber name and downcasting the ad to AmberInterstitialAd. An ad of another
 * IInterstitialAd implementation fails with a ClassCastException when a listener is set. With a
 * null listener, every callback returns without touching the ad.
 */
package com.dorroto.sdk.amberadsdk.manager.listenertranformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IInterstitialAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdListener;

public class InterstitialAdListenerTransformer implements IInterstitialAdListener<IInterstitialAd> {
    /**
     * Checked for null in every callback, so the transformer may be built with no listener.
     */
    @Nullable
    private AmberInterstitialAdListener mInterstitialAdListener;

    public InterstitialAdListenerTransformer(@Nullable AmberInterstitialAdListener interstitialAdListener) {
        this.mInterstitialAdListener = interstitialAdListener;
    }

    @Override
    public void onAdClick(@NonNull IInterstitialAd ad) {
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onAdClicked((AmberInterstitialAd) ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull IInterstitialAd ad) {
        if (mInterstitialAdListener != null) {
            // Closing arrives on the Amber side as onAdClose.
            mInterstitialAdListener.onAdClose((AmberInterstitialAd) ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IInterstitialAd ad) {
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onAdLoaded((AmberInterstitialAd) ad);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdError error) {
        if (mInterstitialAdListener != null) {
            // Failures reach the Amber listener only as the error message string.
            mInterstitialAdListener.onError(error.getErrorMsg());
        }
    }

    @Override
    public void onAdRequest(@NonNull IInterstitialAd ad) {
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onAdRequest((AmberInterstitialAd) ad);
        }
    }

    @Override
    public void onAdShow(@NonNull IInterstitialAd ad) {
        if (mInterstitialAdListener != null) {
            // A show is reported as a logged impression.
            mInterstitialAdListener.onLoggingImpression((AmberInterstitialAd) ad);
        }
    }
}
