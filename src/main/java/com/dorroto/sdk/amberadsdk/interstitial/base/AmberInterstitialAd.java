package com.dorroto.sdk.amberadsdk.interstitial.base;

import com.dorroto.sdk.amberadsdk.ad.core.IInterstitialAd;

/**
 * An interstitial ad as the app sees it: a loaded ad it can show over an activity and destroy.
 */
public interface AmberInterstitialAd extends IInterstitialAd {
    boolean isAdLoad();
}
