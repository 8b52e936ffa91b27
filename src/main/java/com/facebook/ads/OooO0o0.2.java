/*
 * Forwards a rewarded-interstitial load-config builder either to build_2 for the finished
 * LoadAdConfig or to withBid_2 with the given bid string.
 */
package com.facebook.ads;

public abstract class OooO0o0 {
    public static Ad.LoadAdConfig OooO00o(RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder) {
        return builder.build_2();
    }

    public static Ad.LoadConfigBuilder OooO0O0(RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder, String bid) {
        return builder.withBid_2(bid);
    }
}
