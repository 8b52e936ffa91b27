/*
 * Wraps a Google Mobile Ads interstitial for the base query loader. The constructor creates the ad
 * with the config's ad unit id and pairs it with an InterstitialAdWrapper around the show
 * listener. performLoad attaches that wrapper's listener, hands it the caller's load callback,
 * then requests the ad.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

public class AdMobInterstitialWrapper extends BaseQueryAdLoader2 {

    private InterstitialAd interstitialAd;
    private InterstitialAdWrapper adWrapper;

    public AdMobInterstitialWrapper(Context context,
                                    QueryInfo queryInfo,
                                    AdConfig config,
                                    ErrorCallback errorCallback,
                                    AdShowListener listener) {
        super(context, config, queryInfo, errorCallback);
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(this.config.getAdUnitId());
        adWrapper = new InterstitialAdWrapper(interstitialAd, listener);
    }

    /**
     * Shows an ad.
     */
    @Override
    public void showAd(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Calling showAd before loading finishes reports an error built from the config
            // through the error callback instead of showing anything.
            callback.handleError(GmaAdError.createError(config));
        }
    }

    @Override
    public void performLoad(AdLoadedListener way, AdRequest request) {
        // 绑定监听器
        interstitialAd.setAdListener(adWrapper.getAdListener());
        adWrapper.setListener(way);
        InterstitialAd ad = interstitialAd;
        ad.loadAd(request);
    }
}
