/*
 * Bridges Google Mobile Ads rewarded-ad callbacks to a RewardedAdCallback2 listener.
 * getLoadCallback returns the load callback: when an ad loads, it notifies the listener, attaches
 * the full-screen callback, stores the ad in the RewardedAdWrapper holder and then notifies the
 * inherited value listener. getRewardListener passes on earned rewards, and the full-screen
 * callback maps the dismiss, show-failure, impression and shown events.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdWrapper2 extends ValueHolder3 {

    private final RewardedAdWrapper adHolder;

    private final RewardedAdCallback2 adListener;

    public RewardedAdWrapper2(RewardedAdCallback2 listener, RewardedAdWrapper holder) {
        super();
        // The callback fields read adListener only when they are invoked, so setting it after they
        // are built is harmless.
        adListener = listener;
        adHolder = holder;
    }

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            // The reward's amount and type are not passed on; the listener only learns that a
            // reward was earned.
            adListener.onUserEarnedReward();
        }
    };

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            adListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // Only the error code and the error's string form reach the listener.
            adListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            adListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            adListener.onAdOpened();
        }
    };

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            adListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            super.onAdLoaded(ad);
            adListener.onAdLoaded();
            // The full-screen callback is attached before the ad is handed to the holder, so the
            // ad already carries it once stored.
            ad.setFullScreenContentCallback(fullScreenCallback);
            adHolder.setAd(ad);
            // value comes from ValueHolder3 and may be null. It is read once into a local so the
            // check and the call see the same listener, and it is notified last, after the holder
            // has the ad.
            AdLoadedListener listener = value;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
