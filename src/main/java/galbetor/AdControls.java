package galbetor;

/**
 * Generic ad controller interface defining common operations for any advertisement.
 */
public interface AdControls {
    /**
     * Checks if the underlying ad is loaded and ready to display.
     *
     * @return true if ready, false otherwise.
     */
    boolean isReady();

    /**
     * Triggers the display of the loaded ad.
     */
    void show();

    /**
     * Starts fetching the next advertisement from the underlying ad provider.
     */
    void loadAd();
}
