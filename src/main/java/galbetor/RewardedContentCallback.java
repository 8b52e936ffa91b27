/*
 * Created only in RewardedLoadCallback.onAdLoaded, so every event here refers to the ad that
 * callback stored on its loader.
 */
package galbetor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Forwards full-screen events of the loaded ad to the loader's secondary delegate and trackers,
 * reaching the loader through the load callback.
 */
class RewardedContentCallback extends FullScreenContentCallback {
    final RewardedLoadCallback loadCallback;

    RewardedContentCallback(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        loadCallback.loader.secondaryDelegate.onShown(loadCallback.loader);
        // Also counts the click on the loader's tracker.
        loadCallback.loader.tracker.onAdClick(loadCallback.loader);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is reported as closed.
        loadCallback.loader.secondaryDelegate.onClosed(loadCallback.loader);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The SDK's error code and message are wrapped with AdError2 for the delegate.
        loadCallback.loader.secondaryDelegate.onFailed(loadCallback.loader
                , AdError2.create(loadCallback.loader, adError.getCode(), adError.getMessage()));
    }

    /**
     * No report is made when the ad appears.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }


    @Override
    public void onAdImpression() {
        loadCallback.loader.secondaryDelegate.onClicked(loadCallback.loader);
        // The impression goes to both the tracker and the AdImpressionTracker held in viewModel2.
        loadCallback.loader.tracker.onAdImpression(loadCallback.loader);
        loadCallback.loader.viewModel2.onAdImpression(loadCallback.loader);
    }
}
