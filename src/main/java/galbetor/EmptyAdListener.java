/*
 * Abstract AdLoadListener whose four shown callbacks are empty, so subclasses override just the
 * ones they need.
 */
package galbetor;

public abstract class EmptyAdListener implements AdLoadListener {
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(String reason) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdLoaded2(FullscreenAdBase ad) {

    }
}
