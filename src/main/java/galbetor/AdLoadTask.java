package galbetor;

/**
 * A load strategy of one AdManager request: onAdClicked() hooks it to every controller of the
 * chain, onAdLoaded() starts loading, onAdClosed() stops it.
 */
public interface AdLoadTask<Ad extends AdObject> {

    void onAdClicked();

    void onAdLoaded();

    void onAdClosed();

    /**
     * The callback the controllers report their loads to.
     */
    AdLoadCallback4<Ad> getLoader();

    /**
     * Stops the strategy, as onAdClosed() does.
     */
    default void stop() {
        onAdClosed();
    }
}
