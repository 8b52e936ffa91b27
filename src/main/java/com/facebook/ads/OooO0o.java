/*
 * Turns a rewarded-interstitial show-config builder into a ShowAdConfig through build_2.
 */
package com.facebook.ads;

public abstract class OooO0o {
    public static FullScreenAd.ShowAdConfig OooO00o(RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}
