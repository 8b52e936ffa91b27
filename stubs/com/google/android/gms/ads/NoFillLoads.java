// Part of the stand-in for Google Mobile Ads (play-services-ads is not served here): the full-screen
// formats' static load(...) methods all answer "no fill" on the main thread through the caller's callback.
package com.google.android.gms.ads;

public final class NoFillLoads {
    private NoFillLoads() {
    }

    public static void answer(final AdLoadCallback<?> callback) {
        if (callback != null) LoadAdError.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
