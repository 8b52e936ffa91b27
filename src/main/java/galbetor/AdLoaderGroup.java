/*
 * Builds an ad loader that keeps two loaders over the same arguments: the inherited base loader,
 * and a private DelegateAdLoader. A load event starts every chain controller, a close event starts
 * a new load through the delegate, and callers get the delegate's callback through getLoader.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class AdLoaderGroup extends BaseAdLoader<AdObject> {
    @NonNull
    private DelegateAdLoader loader;

    /**
     * The super constructor and the delegate receive the same manager, callbacks, controller data
     * and controller list, so both loaders work over the same chain.
     */
    public AdLoaderGroup(@NonNull AdManager adRequestChain, @NonNull AdLoadCallback4 adLoadCallback4, @NonNull AdEventListener2 adEventListener2, @NonNull ControllerData controllerData, @NonNull List<ChainController> list) {
        super(adRequestChain, adLoadCallback4, adEventListener2, controllerData, list);
        this.loader = new DelegateAdLoader(adRequestChain, adLoadCallback4, adEventListener2, controllerData, list);
    }

    @Override
    public void onAdLoaded() {
        // Goes through the inherited controllers list in list order; an empty list makes this do
        // nothing.
        for (ChainController controller : this.controllers) {
            controller.loadAd();
        }
    }

    @Override
    public void onAdClosed() {
        // Closing an ad starts the next load through the delegate rather than the base loader.
        this.loader.load();
    }

    @Override
    public AdLoadCallback4<AdObject> getLoader() {
        // Results are reported through the delegate's callback, so code listening here hears the
        // delegate's loads.
        return this.loader.getCallback();
    }
}
