/*
 * Turns a rewarded-video show-config builder into a ShowAdConfig through build_2.
 */
package com.facebook.ads;

public abstract class OooO0oo {
    public static FullScreenAd.ShowAdConfig OooO00o(RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}
