/*
 * Connects the Google Mobile Ads rewarded-ad callbacks to an InterstitialCallback. The constructor
 * builds one load callback, one full-screen content callback and one reward listener, and the
 * getters hand out the load callback and the reward listener. After a successful load, the
 * listener is told first. The ad then gets the full-screen callback, is stored in the
 * RewardedAdWrapper, and finally the inherited source is notified if it is non-null. Load and show
 * failures are forwarded with the error's code and its toString text.
 */
package galbetor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdHolder extends SourceHolder {
    private final RewardedAdLoadCallback loadCallback;
    private final RewardedAdWrapper callbackHolder;
    private final FullScreenContentCallback fullScreenCallback;
    private final OnUserEarnedRewardListener rewardListener;
    private final InterstitialCallback listener;

    /**
     * The anonymous callbacks read listener, callbackHolder and fullScreenCallback through this
     * instance when they fire. The assignments made further down are therefore in place as long as
     * no callback runs inside the constructor.
     */
    public RewardedAdHolder(InterstitialCallback interstitialCallback, RewardedAdWrapper rewardedAdWrapper) {
        this.rewardListener = new OnUserEarnedRewardListener() {

            public void onUserEarnedReward(RewardItem rewardItem) {
                listener.onUserEarnedReward();
            }
        };
        this.loadCallback = new RewardedAdLoadCallback() {

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
            }

            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                listener.onAdLoaded();
                // The callback is attached before the ad is stored in the wrapper, so the ad is
                // already wired to the listener for click, impression, show and dismiss events
                // when it is stored.
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                callbackHolder.setRewardedAd(rewardedAd);
                // source can be null. In that case only the listener hears about the load.
                AdLoadedCallback callback = RewardedAdHolder.this.source;
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        };
        this.fullScreenCallback = new FullScreenContentCallback() {

            public void onAdClicked() {
                super.onAdClicked();
                listener.onAdClicked();
            }

            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dismissal reaches the listener as onAdClosed, and showing reaches it as
                // onAdOpened.
                listener.onAdClosed();
            }

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                listener.onAdFailedToShow(adError.getCode(), adError.toString());
            }

            public void onAdImpression() {
                super.onAdImpression();
                listener.onAdImpression();
            }

            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                listener.onAdOpened();
            }
        };
        this.listener = interstitialCallback;
        this.callbackHolder = rewardedAdWrapper;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return this.rewardListener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }
}
