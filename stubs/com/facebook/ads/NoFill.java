// Part of the stand-in for Meta Audience Network (audience-network-sdk is not served here): every load
// answers "no fill" on the main thread, through the listener the caller registered.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void report(final Ad ad, final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
