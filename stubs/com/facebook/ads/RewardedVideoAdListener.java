// Stand-in for Meta Audience Network's com.facebook.ads.RewardedVideoAdListener (audience-network-sdk is not served here).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
