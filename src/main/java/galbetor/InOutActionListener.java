package galbetor;

import com.lanbelor.ads.ad.listener.delegate.core.Action;

abstract class InOutActionListener implements SessionEventListener, AdCallback3 {
    protected Action action;

    /**
     * Only IN and OUT are accepted; any other value, including null, throws
     * IllegalArgumentException.
     */
    public InOutActionListener(Action action) {
        this.action = action;
        if (action == Action.IN || action == Action.OUT) {
            return;
        }
        throw new IllegalArgumentException("Action must be IN or OUT.");
    }

    /**
     * Every callback below is empty, so subclasses override only the events they care about.
     */
    @Override
    public void onLoaded(LoadedAd loadedAd) {
    }

    @Override
    public void onShown(LoadedAd loadedAd) {
    }

    @Override
    public void onClicked(LoadedAd loadedAd) {
    }

    @Override
    public void onAction(MarkerInterface3 markerInterface3) {
    }

    @Override
    public void onClosed(LoadedAd loadedAd) {
    }

    @Override
    public void onRewarded() {
    }

    @Override
    public void onAdRequest(LoadedAd loadedAd) {
    }

    @Override
    public void onAdLoadSuccess(LoadedAd loadedAd) {
    }

    @Override
    public void onAdLoadFailure(LoadedAd loadedAd, AdError2 adError2) {
    }

    @Override
    public void onSessionStarted(AdCacheConfig config, Settings2 settings) {
    }

    @Override
    public void onFailed(LoadedAd loadedAd, AdError2 adError2) {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onSessionEnded(AdCacheConfig config, Settings2 settings) {
    }

    /**
     * The same for the events of the AdManager chain's ads (AdCallback3), whose show-side events
     * already default to nothing there.
     */
    @Override
    public void onAdLoaded2(AdObject ad) {
    }

    @Override
    public void onAdImpression(AdObject ad) {
    }

    @Override
    public void onAdFailed(AdObject ad, Emitter error) {
    }

    @Override
    public void onAdLoaded(AdRequestBase request, AdInfo2 config) {
    }

    @Override
    public void onAdFailed(AdRequestBase request, AdInfo2 config) {
    }
}
