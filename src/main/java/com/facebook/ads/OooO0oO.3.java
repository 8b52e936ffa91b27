/*
 * Forwards a rewarded-video load-config builder either to build_2 for the finished LoadAdConfig or
 * to withBid_2 with the given bid string.
 */
package com.facebook.ads;

public abstract class OooO0oO {
    public static Ad.LoadAdConfig OooO00o(RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder) {
        return builder.build_2();
    }

    public static Ad.LoadConfigBuilder OooO0O0(RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder, String bid) {
        return builder.withBid_2(bid);
    }
}
