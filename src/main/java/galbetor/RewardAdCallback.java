/*
 * Callback interface that adds show-failure, impression and reward notifications to AdCallback.
 */
package galbetor;

public interface RewardAdCallback  extends AdCallback {
     void onAdFailedToShow(int code, String msg);
     void onAdImpression();
     void onUserEarnedReward();
}
