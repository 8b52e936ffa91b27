package com.dorroto.sdk.amberadsdk.interstitial.base;

import androidx.annotation.NonNull;

/**
 * The app's listener for one interstitial ad space.
 */
public interface AmberInterstitialAdListener {
    void onAdRequest(@NonNull AmberInterstitialAd ad);

    void onAdLoaded(@NonNull AmberInterstitialAd ad);

    void onError(String msg);

    void onLoggingImpression(@NonNull AmberInterstitialAd ad);

    void onAdClicked(@NonNull AmberInterstitialAd ad);

    void onAdClose(@NonNull AmberInterstitialAd ad);
}
