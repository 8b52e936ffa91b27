/*
 * Builds banner and full-screen ad objects from one shared request provider and starts their
 * loading through MainThreadRunner.post instead of on the caller's thread. The two full-screen
 * methods store the ad in the inherited adMap under the request's name once its load callback
 * fires. Banners are loaded without being stored. The listener and adMap come from BaseAdLoader,
 * and the constructor also hands the request provider to a query generator kept as the inherited
 * sdkDelegate.
 */
package galbetor;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdLoaderProvider extends BaseAdLoader implements AdLoader2 {

    /**
     * Built once in the constructor from the ad unit id and passed to every ad object created
     * here.
     */
    private AdRequestProvider requestProvider;

    @Override
    public void loadBanner(Context context, RelativeLayout container, AdRequestInfo request, int sizeIndex, int flags, BannerCallback callback) {
        final AdBannerView adBannerView = new AdBannerView(context, container, this.requestProvider, request, sizeIndex, flags, this.listener, callback);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // The banner is loaded with a null callback, so nothing records it after loading.
                adBannerView.load(null);
            }
        });
    }

    @Override
    public void showInterstitial(Context context, final AdRequestInfo request, InterstitialCallback callback) {
        final RewardedAdWrapper ad = new RewardedAdWrapper(context, this.requestProvider, request, this.listener, callback);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadedCallback() {
                    @Override
                    public void onAdLoaded() {
                        // The ad enters adMap only after onAdLoaded runs, so an ad whose load
                        // never reports success is not stored under this name.
                        AdLoaderProvider.this.adMap.put(request.getName(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void showRewardedAd(Context context, final AdRequestInfo info, NativeCallback callback) {
        final AdmobInterstitialAd ad = new AdmobInterstitialAd(context, this.requestProvider, info, this.listener, callback);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadedCallback() {
                    @Override
                    public void onAdLoaded() {
                        AdLoaderProvider.this.adMap.put(info.getName(), ad);
                    }
                });
            }
        });
    }

    public AdLoaderProvider(AdContext adContext, String adUnitId) {
        super(adContext);
        // The provider is set before the query generator is built because the generator takes it
        // as input.
        this.requestProvider = new AdRequestProvider(new AdUnitConfig(adUnitId));
        this.sdkDelegate = new AdQueryGenerator(this.requestProvider);
    }
}
