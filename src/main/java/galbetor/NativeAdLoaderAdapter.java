/*
 * Adapter that creates banner and full-screen ad loaders sharing one request factory, then starts
 * each request on the main thread. The constructor builds that factory from the distributor type
 * and wraps it in the delegate stored in the inherited sdkDelegate field. The two full-screen
 * methods store their loader in the inherited adMap under the config's name, but only from the
 * onAdLoaded callback. Banner loaders are not stored.
 */
package galbetor;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeAdLoaderAdapter extends UnityAdAdapter implements AdLoaderBridge {

    private AdRequestFactoryFallback loaderCore;

    public NativeAdLoaderAdapter(ErrorHandler unityInterface, String distributorType) {
        super(unityInterface);
        // One factory instance is shared by the delegate and by every loader this adapter creates.
        this.loaderCore = new AdRequestFactoryFallback(new QueryInfoParams(distributorType));
        this.sdkDelegate = new AdLoaderDelegate(this.loaderCore);
    }

    @Override
    public void loadBanner(Context context, RelativeLayout layout, AdRequestInfo config, int eventRouterId, int bannerViewId, ImpressionListener listener) {
        final BannerAdWrapper loader = new BannerAdWrapper(context, layout, this.loaderCore, config, eventRouterId, bannerViewId, this.listener, listener);
        // The loader is built on the caller's thread, but its request is posted to the main
        // thread; the banner request passes no load listener.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                loader.requestAd(null);
            }
        });
    }

    @Override
    public void showInterstitial(Context context, final AdRequestInfo config, RewardAdCallback listener) {
        final RewardedAdLoader2 loader = new RewardedAdLoader2(context, this.loaderCore, config, this.listener, listener);
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                loader.requestAd(new AdLoadListener2() {
                    @Override
                    public void onAdLoaded() {
                        // The entry appears only once the load callback runs, not when the request
                        // is sent.
                        NativeAdLoaderAdapter.this.adMap.put(config.getName(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void showRewardedAd(Context context, final AdRequestInfo config, RewardedListener listener) {
        final InterstitialAdWrapper loader = new InterstitialAdWrapper(context, this.loaderCore, config, this.listener, listener);
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                loader.requestAd(new AdLoadListener2() {
                    @Override
                    public void onAdLoaded() {
                        NativeAdLoaderAdapter.this.adMap.put(config.getName(), loader);
                    }
                });
            }
        });
    }
}
