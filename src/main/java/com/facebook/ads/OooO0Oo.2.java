/*
 * Forwards a native-ad load-config builder either to build_2 for the finished config or to
 * withBid_2 with a bid string.
 */
package com.facebook.ads;

public abstract class OooO0Oo {
    public static Ad.LoadAdConfig OooO00o(NativeAdBase.NativeAdLoadConfigBuilder builder) {
        return builder.build_2();
    }

    public static Ad.LoadConfigBuilder OooO0O0(NativeAdBase.NativeAdLoadConfigBuilder builder, String bid) {
        return builder.withBid_2(bid);
    }
}
