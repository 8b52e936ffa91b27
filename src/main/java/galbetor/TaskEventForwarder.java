package galbetor;

/**
 * Maps load events to FullscreenAdListener callbacks under other names: data loaded to opened,
 * started to rewarded, succeeded to loaded, failed to clicked, report to closed.
 */
class TaskEventForwarder implements CombinedListener {
    private FullscreenAdListener listener;

    public TaskEventForwarder(FullscreenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataLoaded(LoadedAd ad) {
        // The event is cast to FullscreenAdBase, so an object of another type throws
        // ClassCastException.
        dispatchFinish((FullscreenAdBase) ad);
    }

    @Override
    public void onLoadProgress(AdError2 error) {
        // With a null listener every event is dropped without error.
        if (this.listener != null) {
            this.listener.onError(error.getErrorMsg());
        }
    }

    @Override
    public void onLoadStarted(LoadedAd ad) {
        dispatchStart((FullscreenAdBase) ad);
    }

    @Override
    public void onLoadSucceeded(LoadedAd ad) {
        dispatchResume((FullscreenAdBase) ad);
    }

    @Override
    public void onLoadFailed(LoadedAd ad) {
        dispatchPause((FullscreenAdBase) ad);
    }

    @Override
    public void onReport(LoadedAd ad) {
        dispatchStop((FullscreenAdBase) ad);
    }

    public void dispatchFinish(FullscreenAdBase event) {
        if (this.listener != null) {
            this.listener.onAdOpened(event);
        }
    }

    public void dispatchStart(FullscreenAdBase event) {
        if (this.listener != null) {
            this.listener.onAdRewarded(event);
        }
    }

    public void dispatchPause(FullscreenAdBase event) {
        if (this.listener != null) {
            this.listener.onAdClicked(event);
        }
    }

    public void dispatchResume(FullscreenAdBase event) {
        if (this.listener != null) {
            this.listener.onAdLoaded(event);
        }
    }

    public void dispatchStop(FullscreenAdBase event) {
        if (this.listener != null) {
            this.listener.onAdClosed(event);
        }
    }
}
