package com.dorroto.sdk.amberadsdk.interstitial.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;

/**
 * Base of the platform interstitials: a show only reaches the platform once the ad is loaded;
 * otherwise the interaction listener hears that the show failed.
 */
public abstract class AmberInterstitialAdImpl extends AbstractAd implements AmberInterstitialAd {
    /** Set by the first load callback of the platform, so only one load result is reported. */
    protected volatile boolean hasCallback = false;

    public AmberInterstitialAdImpl(@NonNull Context context, @NonNull IAdController ownerController) {
        super(context, ownerController);
    }

    public abstract void realShowAd(@NonNull Activity activity);

    @Override
    public void showAd(@Nullable Activity activity) {
        if (activity != null && isAdLoad()) {
            realShowAd(activity);
        } else {
            mInteractionListener.onAdFailedToShow(this, AdError.create(this, "not Loaded"));
        }
    }
}
