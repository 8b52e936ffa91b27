/*
 * Loads a Google Mobile Ads interstitial and shows it once an activity is available. doLoad asks
 * InterstitialAd.load for the unit label in config, using the load callback from the
 * InterstitialCallbacks built in the constructor.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdWrapper extends AdLoaderBase4 implements ActivityReadyListener {

    public InterstitialAdWrapper(Context context, AdCache adCache, AdRequestInfo adRequestInfo,
                                 AdContext context2, RewardedListener rewardedListener) {
        super(context, adRequestInfo, adCache, context2);
        listener = new InterstitialCallbacks(rewardedListener, this);
    }

    @Override
    public void onActivityReady(Activity activity) {
        // data is cast to InterstitialAd for showing. While it is null, nothing is shown and an
        // ad-not-loaded error built from config goes to callbacks.
        if (data != null) {
            ((InterstitialAd) data).show(activity);
        } else {
            callbacks.handleError(GmaError.adNotLoaded(config));
        }
    }

    @Override
    protected void doLoad(AdRequest request, AdLoadListener2 loadListener) {
        InterstitialAd.load(context, config.getLabel(), request, ((InterstitialCallbacks) listener).getLoadCallback());
    }
}
