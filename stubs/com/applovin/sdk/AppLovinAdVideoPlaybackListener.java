// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinAdVideoPlaybackListener (applovin-sdk is not served here).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
