package galbetor;

/**
 * Ad lifecycle callbacks; onRewarded and onDismissed receive no ad item.
 */
public interface AdListener3 {
    void onLoaded(AdItemInfo adItemInfo);

    void onShown(AdItemInfo adItemInfo);

    void onClicked(AdItemInfo adItemInfo);

    void onClosed(AdItemInfo adItemInfo);

    void onRewarded();

    void onFailed(AdItemInfo adItemInfo, AdError2 adError2);

    void onDismissed();
}
