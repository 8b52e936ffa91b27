// Stand-in for the AppLovin SDK's com.applovin.adview.AppLovinIncentivizedInterstitial (applovin-sdk is not served here): never ready; preload answers no fill
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;

public class AppLovinIncentivizedInterstitial {
    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAdService.noFill(listener);
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }
}
