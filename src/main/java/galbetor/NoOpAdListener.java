/*
 * An ad event listener whose callbacks all do nothing, for callers that need a listener but ignore
 * events.
 */
package galbetor;

public class NoOpAdListener implements AdEventListener4 {

    @Override
    public void onAdLoaded(AdControllerBase adController) {

    }

    @Override
    public void onAdFailedToLoad(String errorMessage) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {

    }
}
