// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinAdDisplayListener (applovin-sdk is not served here).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
