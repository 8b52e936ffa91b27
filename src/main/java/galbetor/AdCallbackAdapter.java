/*
 * Gives empty bodies for the four ad callbacks, so subclasses override only the ones they need.
 */
package galbetor;

public class AdCallbackAdapter implements AdCallback4 {

    @Override
    public void onAdLoaded3(AdControllerBase sdkController) {

    }

    @Override
    public void onAdFailedToLoad(String errorMsg) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {

    }
}
