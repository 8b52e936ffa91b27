// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkSettings (applovin-sdk is not served here).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    AppLovinSdkSettings() {
    }

    public void setVerboseLogging(boolean verbose) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setUserIdentifier(String userIdentifier) {
    }
}
