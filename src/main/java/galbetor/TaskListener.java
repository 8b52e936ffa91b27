package galbetor;

/**
 * Load lifecycle callbacks: start, success and failure get the LoadedAd, progress gets an
 * AdError2.
 */
public interface TaskListener {
    void onLoadFailed(LoadedAd loadedAd);

    void onLoadProgress(AdError2 adError2);

    void onLoadStarted(LoadedAd loadedAd);

    void onLoadSucceeded(LoadedAd loadedAd);
}
