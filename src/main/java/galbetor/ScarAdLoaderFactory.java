/*
 * Loads placement ads for the SCAR adapter. The constructor creates a QueryInfo registry and hands
 * it to a QueryInfoCollector, which becomes the inherited adLoader. Each load method wraps the
 * QueryInfo stored for the request's placement id, then posts the load to the main thread. Once
 * loading succeeds, the wrapper is put in the inherited ads map under that placement id.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.OooO00o;

/**
 * A factory class to generate all SCAR ad types' instances.
 */
public class ScarAdLoaderFactory extends AbstractAdManager {
    /**
     * The same registry instance is given to the collector and read by both load methods through
     * get(placementId).
     */
    private TypedRegistry<QueryInfo> queryInfoProvider;

    public ScarAdLoaderFactory(ErrorCallback<OooO00o> linker) {
        super(linker);
        queryInfoProvider = new TypedRegistry<>();
        adLoader = new QueryInfoCollector(queryInfoProvider);
    }

    @Override
    public void loadInterstitial(Context app,
                                 AdRequestMetadata request,
                                 InterstitialLoadListener callback) {
        // The wrapper is built on the calling thread, and only load() runs on the main thread.
        // this.callback is the inherited callback, while callback is the caller's listener.
        RewardedAdWrapper ads = new RewardedAdWrapper(app, queryInfoProvider.get(request.getPlacementId()), request, this.callback, callback);
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ads.load(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        // A wrapper is registered only when onAdLoaded fires, so a load that never
                        // reports success leaves no entry for the placement.
                        ScarAdLoaderFactory.this.ads.put(request.getPlacementId(), ads);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(Context app,
                             AdRequestMetadata request,
                             RewardedLoadListener callback) {
        // Follows the same steps as loadInterstitial: build on the caller's thread, then load on
        // the main thread.
        InterstitialAdWrapper ads = new InterstitialAdWrapper(app, queryInfoProvider.get(request.getPlacementId()), request, this.callback, callback);
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ads.load(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        // Registration follows the same rule as in loadInterstitial.
                        ScarAdLoaderFactory.this.ads.put(request.getPlacementId(), ads);
                    }
                });
            }
        });
    }
}
