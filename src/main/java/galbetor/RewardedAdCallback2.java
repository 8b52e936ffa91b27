/*
 * Extends AdListener2 with reward, show-failure and impression callbacks for a rewarded ad.
 */
package galbetor;

public interface RewardedAdCallback2 extends AdListener2 {
    /**
     * 用户获得奖励回调
     */
    void onUserEarnedReward();

    /**
     * 展示失败回调
     */
    void onAdFailedToShow(int code, String msg);

    /**
     * 广告显示成功回调
     */
    void onAdImpression();
}
