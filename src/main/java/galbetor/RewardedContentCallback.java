package galbetor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Forwards full-screen events of the loaded ad to the loader's adListener and view models,
 * reaching the loader through the load callback.
 */
class RewardedContentCallback extends FullScreenContentCallback {
    final RewardedLoadCallback loadCallback;

    RewardedContentCallback(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        loadCallback.loader.adListener.onShown(loadCallback.loader);
        loadCallback.loader.viewModel.onAdClick(loadCallback.loader);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.loader.adListener.onClosed(loadCallback.loader);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // SDK show errors are wrapped in AdError2 with their own code and message.
        loadCallback.loader.adListener.onFailed(loadCallback.loader
                , AdError2.create(loadCallback.loader, adError.getCode(), adError.getMessage()));
    }

    /**
     * Showing is not forwarded; only impression, click, dismiss and failure are.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }


    @Override
    public void onAdImpression() {
        loadCallback.loader.adListener.onClicked(loadCallback.loader);
        loadCallback.loader.viewModel.onAdImpression(loadCallback.loader);
        loadCallback.loader.viewModel2.onAdImpression(loadCallback.loader);
    }
}
