// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveAdManager (fyber-marketplace is not served here):
// initialization reports success at once on the main thread; the privacy flags are only kept.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InneractiveAdManager {
    private static Boolean gdprConsent;
    private static String usPrivacyString;

    private InneractiveAdManager() {
    }

    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFyberMarketplaceInitialized(
                OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY));
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setUSPrivacyString(String value) {
        usPrivacyString = value;
    }
}
