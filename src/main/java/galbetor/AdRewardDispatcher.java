/*
 * Forwards a reward by calling the listener's onAdRewarded; a null listener throws
 * NullPointerException.
 */
package galbetor;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdRewardListener;

import java.util.Map;

/**
 * 广告奖励
 */
public abstract class AdRewardDispatcher {

    /**
     * 广告奖励
     */
    public static void dispatchReward(AdapterAdRewardListener rewardedAdCallback, Map params) {
        rewardedAdCallback.onAdRewarded();
    }
}
