/*
 * Chooses one loading strategy for a list of ad items from the config's load method and routes
 * load results back into it. The constructor picks the loader; load() starts it, isLoaded() asks
 * it whether it is ready, and the callback from getCallback() forwards every request, success and
 * failure event to that same loader. attachListener() hands loaders that accept events a
 * ControllerChain built over the same items.
 */
package galbetor;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class AdLoaderWrapper {
    private List items;

    private AdSlotBase2 loader;

    private ForwardingCallback callbackWrapper;

    public AdLoaderWrapper(AdRequestManager manager, AdLoadListener3 callback, AdListener3 wrapperFactory, ControllerData config, List items) {
        this.items = items;
        int loadMethod = config.getLoadMethod();
        // The checks run in order, so a load method accepted by both type checks gets
        // ParallelReplaceAd, and one matched by neither falls back to DefaultLoader.
        if (AdTypeUtils.isInterstitialType(loadMethod)) {
            this.loader = new ParallelReplaceAd(manager, callback, wrapperFactory, config, items);
        } else if (AdTypeUtils.isSplashType(loadMethod)) {
            this.loader = new ParallelInterruptibleAdapter(manager, callback, wrapperFactory, config, items);
        } else {
            this.loader = new DefaultLoader(manager, callback, wrapperFactory, config, items);
        }
        AdSlotBase2 commonAd = this.loader;
        // Only loaders that accept events get the BiddingAdManager, and only when
        // StatusCodes.isRetryable accepts the load method; any other loader is used as built.
        if ((commonAd instanceof AdEventListener3) && StatusCodes.isRetryable(loadMethod)) {
            ((AdEventListener3) commonAd).onEvent(new BiddingAdManager(this.loader, items));
        }
        this.callbackWrapper = new ForwardingCallback();
    }

    public static boolean isBidAllowed(LoadedAd adItem) {
        return ParallelReplaceAd.isReplaceAd(adItem);
    }

    public AdLoadListener3 getCallback() {
        return this.callbackWrapper;
    }

    public boolean isLoaded() {
        return this.loader.isReady();
    }

    public void attachListener() {
        AdSlotBase2 commonAd = this.loader;
        if (commonAd instanceof AdEventListener3) {
            ((AdEventListener3) commonAd).onEvent(new ControllerChain(this.loader, this.items));
        }
    }

    public void load() {
        this.loader.loadAd2();
    }

    /**
     * Inner class so it can reach the enclosing loader field; it adds no logic of its own.
     */
    private class ForwardingCallback implements AdLoadListener3 {
        @Override // galbetor.AdLoadListener3
        public void onAdRequest(LoadedAd adItem) {
            AdLoaderWrapper.this.loader.onAdRequest(adItem);
        }

        @Override // galbetor.AdLoadListener3
        public void onAdLoadSuccess(LoadedAd adItem) {
            AdLoaderWrapper.this.loader.onAdLoadSuccess(adItem);
        }

        @Override // galbetor.AdLoadListener3
        public void onAdLoadFailure(LoadedAd adItem, AdError2 adError) {
            AdLoaderWrapper.this.loader.onAdLoadFailure(adItem, adError);
        }
    }
}
