/*
 * Handles the outcome of one rewarded load request for its loader, forwarding success or failure
 * to the primary delegate.
 */
package galbetor;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

//RewardedAdLoadCallback
class RewardedLoadCallback extends RewardedAdLoadCallback {
    final RewardedAdLoader loader;

    RewardedLoadCallback(RewardedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The flag is set by whichever result arrives first, so any later load or failure result
        // is ignored.
        if (loader.isLoading) {
            return;
        }
        loader.isLoading = true;
        loader.primaryDelegate.onAdLoadFailure(loader, AdError2.create(loader
                , loadAdError.getCode(), loadAdError.getMessage()));
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        if (loader.isLoading) {
            return;
        }
        loader.isLoading = true;
        // Stored before onAdLoadSuccess so isReady is already true when the delegate is notified.
        loader.rewardedAd = rewardedAd;
        rewardedAd.setOnPaidEventListener(adValue -> {
            // Each paid event is reported to both viewModel2 and AdMobUtils.
            loader.viewModel2.onAdValuePaid(adValue, loader);
            AdMobUtils.reportAdValue(loader, adValue);
        });
        rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this));
        loader.primaryDelegate.onAdLoadSuccess(loader);
        loader.tracker.onAdFilled(loader);
    }
}
