// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinAdService (applovin-sdk is not served here): every load answers no fill
// (AppLovinErrorCodes.NO_FILL) on the main thread through the caller's listener; there is no bid token.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        noFill(listener);
    }

    public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
        noFill(listener);
    }

    public String getBidToken() {
        return null;
    }

    /** Reports "no fill" to the listener on the main thread. */
    public static void noFill(final AppLovinAdLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL));
    }
}
