package galbetor;

/**
 * Callbacks for a fullscreen ad. onError receives only a reason string, with no ad.
 */
public interface FullscreenAdListener {
    void onAdLoaded(FullscreenAdBase loader);
    void onAdOpened(FullscreenAdBase loader);
    void onAdClosed(FullscreenAdBase loader);
    void onAdClicked(FullscreenAdBase loader);
    void onAdRewarded(FullscreenAdBase loader);
    void onError(final String failReason);
}
