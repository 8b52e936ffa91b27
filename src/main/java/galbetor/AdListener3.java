/*
 * Callback contract for ad load, show, click, close, reward, failure and dismissal; most calls
 * carry the LoadedAd.
 */
package galbetor;

public interface AdListener3 {
    void onLoaded(LoadedAd adItemInfo);

    void onShown(LoadedAd adItemInfo);

    void onClicked(LoadedAd adItemInfo);

    void onClosed(LoadedAd adItemInfo);

    void onRewarded();

    void onFailed(LoadedAd adItemInfo, AdError2 adError2);

    void onDismissed();
}
