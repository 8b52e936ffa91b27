// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinPrivacySettings (applovin-sdk is not served here).
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent) {
    }

    public static void setDoNotSell(boolean doNotSell) {
    }
}
