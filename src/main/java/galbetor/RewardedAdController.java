/*
 * Relays Google Mobile Ads rewarded-ad events to a RewardAdCallback. When an ad arrives, the load
 * callback attaches the full-screen callback to it, hands it to the RewardedAdLoader2 cache and
 * then notifies the inherited listener if one is set. Load failures, reward grants, and show,
 * dismiss, click and impression events are each forwarded as a single adListener call. The getters
 * expose the load callback and the reward listener.
 */
package galbetor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdController extends ListenerHolder {
    private final RewardedAdLoader2 adCache;
    private final RewardAdCallback adListener;
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // The error code and the error's string form are passed on; no ad is cached on this
            // path.
            RewardedAdController.this.adListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            RewardedAdController.this.adListener.onAdLoaded();
            // The content callback is attached before caching, so events from a later show of this
            // ad reach adListener.
            rewardedAd.setFullScreenContentCallback(RewardedAdController.this.fullScreenCallback);
            RewardedAdController.this.adCache.cache(rewardedAd);
            // listener is not declared here and comes from ListenerHolder; it can be null, which
            // is why it is checked.
            AdLoadedCallback loadedCallback = RewardedAdController.this.listener;
            if (loadedCallback != null) {
                loadedCallback.onAdLoaded();
            }
        }
    };
    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The RewardItem's type and amount are dropped; only the fact that a reward was earned
            // is reported.
            RewardedAdController.this.adListener.onUserEarnedReward();
        }
    };
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            RewardedAdController.this.adListener.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            RewardedAdController.this.adListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            RewardedAdController.this.adListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            RewardedAdController.this.adListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Showing is reported as onAdOpened, which pairs with dismissal being reported as
            // onAdClosed.
            RewardedAdController.this.adListener.onAdOpened();
        }
    };

    public RewardedAdController(RewardAdCallback rewardAdCallback, RewardedAdLoader2 rewardedAdLoader2) {
        this.adListener = rewardAdCallback;
        this.adCache = rewardedAdLoader2;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return this.rewardListener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }
}
