// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxRewardedAdListener (applovin-sdk is not served here).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
