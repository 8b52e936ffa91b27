// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkConfiguration (applovin-sdk is not served here).
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
