/*
 * Adapts CompositeListener callbacks onto the BannerAdListener in delegate. Each LoadedAd callback
 * passes through one public dispatch method, while onAction and onLoadProgress call the delegate
 * directly. Because the dispatch methods are public, they can also be called without going through
 * the CompositeListener side.
 */
package galbetor;

/**
 * Forwards to a BannerAdListener by a fixed mapping, not by matching names: started to clicked,
 * succeeded to loaded, failed to impression, report to closed, data loaded to shown. A null
 * delegate drops every event. Each cast throws ClassCastException if the runtime type differs.
 */
class ListenerAdapter implements CompositeListener {
    private BannerAdListener delegate;

    public ListenerAdapter(BannerAdListener bannerAdListener) {
        this.delegate = null;
        this.delegate = bannerAdListener;
    }

    @Override
    public void onLoadStarted(LoadedAd loadedAd) {
        // The cast to AdCallbackSet runs before the delegate is checked, so a LoadedAd of the
        // wrong type throws even when delegate is null; a null loadedAd casts without error.
        dispatchPause((AdCallbackSet) loadedAd);
    }

    @Override
    public void onLoadSucceeded(LoadedAd loadedAd) {
        dispatchStop((AdCallbackSet) loadedAd);
    }

    @Override
    public void onLoadFailed(LoadedAd loadedAd) {
        dispatchStart((AdCallbackSet) loadedAd);
    }

    @Override
    public void onReport(LoadedAd loadedAd) {
        dispatchError((AdCallbackSet) loadedAd);
    }

    @Override
    public void onAction(MarkerInterface3 markerInterface3) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            // onAction goes to onNativeAdLoaded, which is not part of the mapping listed above,
            // and the argument must be a CombinedListener2.
            bannerAdListener.onNativeAdLoaded((CombinedListener2) markerInterface3);
        }
    }

    @Override
    public void onDataLoaded(LoadedAd loadedAd) {
        dispatchResume((AdCallbackSet) loadedAd);
    }

    @Override
    public void onLoadProgress(AdError2 adError2) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            // Only the error message string is passed on. adError2 is dereferenced only when a
            // delegate exists, so a null adError2 throws NullPointerException only in that case.
            bannerAdListener.onAdError(adError2.getErrorMsg());
        }
    }

    /**
     * The second cast, to BannerAdSlot, happens only when the delegate is set, so the argument
     * must be both an AdCallbackSet and a BannerAdSlot.
     */
    public void dispatchStop(AdCallbackSet adCallbackSet) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            bannerAdListener.onAdLoaded((BannerAdSlot) adCallbackSet);
        }
    }

    public void dispatchResume(AdCallbackSet adCallbackSet) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            bannerAdListener.onAdShown((BannerAdSlot) adCallbackSet);
        }
    }

    public void dispatchStart(AdCallbackSet adCallbackSet) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            bannerAdListener.onAdImpression((BannerAdSlot) adCallbackSet);
        }
    }

    public void dispatchPause(AdCallbackSet adCallbackSet) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            bannerAdListener.onAdClicked((BannerAdSlot) adCallbackSet);
        }
    }

    public void dispatchError(AdCallbackSet adCallbackSet) {
        BannerAdListener bannerAdListener = delegate;
        if (bannerAdListener != null) {
            bannerAdListener.onAdClosed((BannerAdSlot) adCallbackSet);
        }
    }
}
