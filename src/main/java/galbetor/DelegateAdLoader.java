package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

/**
 * AdLoader Manager: picks the load strategy from the load method and forwards the controllers'
 * load callbacks to it.
 */
public class DelegateAdLoader {

    @NonNull
    private List<ChainController> listeners;

    private AdLoaderConfig loader;
    @NonNull
    private ProxyCallback callback;

    public DelegateAdLoader(@NonNull AdManager adManager,
                     @NonNull AdLoadCallback4 callback,
                     @NonNull AdEventListener2 listener,
                     @NonNull ControllerData controllerData,
                     @NonNull List<? extends ChainController> controllers) {
        this.listeners = (List<ChainController>) controllers;
        int loadForm = controllerData.getLoadMethod();
        // The loader class is chosen from the load method: type 3 or 7 gives parallel replace,
        // type 4 or 8 gives cached, and anything else gives timeout.
        if (AdTypeChecks.isType3Or7(loadForm)) {
            loader = new ParallelReplaceLoader(adManager, callback, listener, controllerData, controllers);
        } else if (AdTypeChecks.isType4Or8(loadForm)) {
            loader = new CachedAdLoader(adManager, callback, listener, controllerData, controllers);
        } else {
            loader = new TimeoutAdLoader(adManager, callback, listener, controllerData, controllers);
        }

        // A bidding manager is attached only when the loader handles results and the load method
        // passes the special-status check.
        if (loader instanceof ResultHandler) {
            if (ResultCodes.isSpecialStatus(loadForm)) {
                BiddingManager biddingManager = new BiddingManager(loader, controllers);
                ((ResultHandler) loader).onEvent(biddingManager);
            }
        }

        // The proxy forwards each event to the loader in this field, so it must be created after
        // the loader is assigned.
        this.callback = new ProxyCallback();
    }

    /**
     * Static, and it depends only on the ad.
     */
    public static boolean isNativeType(@NonNull AdObject ad) {
        return ParallelReplaceLoader.isParallelLoader(ad);
    }

    @NonNull
    public AdLoadCallback4<AdObject> getCallback() {
        return callback;
    }

    public boolean isLoaded() {
        return loader.isReady();
    }

    public void setListenerTarget() {
        // Each call builds and delivers a new adapter. It does nothing when the loader does not
        // handle results.
        if (loader instanceof ResultHandler) {
            ControllerListAdapter result = new ControllerListAdapter(loader, listeners);
            ((ResultHandler) loader).onEvent(result);
        }
    }

    public void load() {
        loader.load();
    }

    private class ProxyCallback implements AdLoadCallback4<AdObject> {
        @Override
        public void onAdLoaded2(@NonNull AdObject ad) {
            loader.onAdLoaded2(ad);
        }

        @Override
        public void onAdImpression(@NonNull AdObject ad) {
            loader.onAdImpression(ad);
        }

        @Override
        public void onAdFailed(@NonNull AdObject ad, @NonNull Emitter<AdObject> e) {
            loader.onAdFailed(ad, e);
        }
    }
}
