/*
 * Gives empty bodies for four callbacks; concrete subclasses must still implement onShown,
 * onClicked and onClosed.
 */
package galbetor;

public abstract class AdListenerAdapter implements AdListener3 {
    @Override
    public void onLoaded(LoadedAd loadedAd) {

    }

    @Override
    public void onRewarded() {

    }

    @Override
    public void onFailed(LoadedAd loadedAd, AdError2 error) {

    }

    @Override
    public void onDismissed() {

    }
}
