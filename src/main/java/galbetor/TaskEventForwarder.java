package galbetor;

/**
 * Maps load events to AdLoadListener callbacks under other names: data loaded to opened, started
 * to rewarded, succeeded to loaded, failed to clicked, stop to closed.
 */
class TaskEventForwarder implements CombinedListener {
    private AdLoadListener listener;

    public TaskEventForwarder(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataLoaded(LoadedAd ad) {
        // The event is cast to AdItemEvent and then AdInstance, so an object that is not both
        // throws ClassCastException.
        dispatchFinish((AdItemEvent) ad);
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
        dispatchStart((AdItemEvent) ad);
    }

    @Override
    public void onLoadSucceeded(LoadedAd ad) {
        dispatchResume((AdItemEvent) ad);
    }

    @Override
    public void onLoadFailed(LoadedAd ad) {
        dispatchPause((AdItemEvent) ad);
    }

    @Override
    public void onStop(LoadedAd ad) {
        dispatchStop((AdItemEvent) ad);
    }

    public void dispatchFinish(AdItemEvent event) {
        if (this.listener != null) {
            this.listener.onAdOpened((AdInstance) event);
        }
    }

    public void dispatchStart(AdItemEvent event) {
        if (this.listener != null) {
            this.listener.onAdRewarded((AdInstance) event);
        }
    }

    public void dispatchPause(AdItemEvent event) {
        if (this.listener != null) {
            this.listener.onAdClicked((AdInstance) event);
        }
    }

    public void dispatchResume(AdItemEvent event) {
        if (this.listener != null) {
            this.listener.onAdLoaded((AdInstance) event);
        }
    }

    public void dispatchStop(AdItemEvent event) {
        if (this.listener != null) {
            this.listener.onAdClosed((AdInstance) event);
        }
    }
}
