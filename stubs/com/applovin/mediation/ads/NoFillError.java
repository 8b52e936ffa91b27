// Part of the AppLovin SDK stand-ins (applovin-sdk is not served here): the no-fill error (MaxErrorCode NO_FILL,
// 204) that the stand-in ads report for every load, on the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class NoFillError implements MaxError {
    static void report(MaxAdListener listener, String adUnitId) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, new NoFillError()));
    }

    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }
}
