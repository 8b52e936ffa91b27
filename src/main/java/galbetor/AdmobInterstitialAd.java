/*
 * Loads and shows a Google Mobile Ads interstitial. doLoad starts InterstitialAd.load with the
 * configured label as the ad unit id, and the wrapper built in the constructor receives the
 * result. onActivityReady shows the ad held in tag, or reports a not-loaded error to the tracker.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdmobInterstitialAd extends AdLoader3 implements ActivityReadyListener {

    public AdmobInterstitialAd(Context context, AdRequestFactory adRequestProvider, AdRequestInfo adRequestInfo,
                               ErrorHandler unitInfo, AdShowListener nativeCallback) {
        super(context, adRequestInfo, adRequestProvider, unitInfo);
        this.listener = new InterstitialAdWrapper2(nativeCallback, this);
    }

    @Override
    protected void doLoad(final AdRequest adRequest, AdLoadListener2 callback) {
        // The load result goes to the wrapper's load callback, not to the callback argument.
        InterstitialAd.load(context, config.getLabel(), adRequest, ((InterstitialAdWrapper2) listener).getLoadCallback());
    }

    @Override
    public void onActivityReady(Activity act) {
        if (tag != null) {
            ((InterstitialAd) tag).show(act);
        } else {
            tracker.handleError(GmaError.adNotLoaded(config));
        }
    }

}
