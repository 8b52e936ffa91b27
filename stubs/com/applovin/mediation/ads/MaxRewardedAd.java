// Stand-in for the AppLovin SDK's com.applovin.mediation.ads.MaxRewardedAd (applovin-sdk is not served here): never ready; loadAd
// answers no fill (204) on the main thread through the listener set on it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFillError.report(listener, adUnitId);
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
