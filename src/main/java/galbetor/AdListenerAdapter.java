package galbetor;

/**
 * No-op defaults for four callbacks; subclasses must implement onShown, onClicked, onClosed.
 */
public abstract class AdListenerAdapter implements AdListener3 {
    @Override
    public void onLoaded(AdItemInfo loadedAd) {

    }

    @Override
    public void onRewarded() {

    }

    @Override
    public void onFailed(AdItemInfo loadedAd, AdError2 error) {

    }

    @Override
    public void onDismissed() {

    }
}
