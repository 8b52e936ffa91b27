package galbetor;

/**
 * An ad that a request produced, as the app's loaders hold it: it tells whether it is loaded,
 * takes listeners that hear when it is released, and can be destroyed.
 */
public interface AdInstance extends LoadedAd, Destroyable {

    /**
     * True once the ad has loaded and can be shown.
     */
    boolean isAdLoaded();

    void addListener(ActionListener listener);
}
