/*
 * Turns an interstitial show-config builder into a ShowAdConfig through build_2.
 */
package com.facebook.ads;

public abstract class OooO0OO {
    public static FullScreenAd.ShowAdConfig OooO00o(InterstitialAd.InterstitialAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}
