/*
 * Loader that checks sdkPlacementId before making an interstitial. An empty or null id fails at
 * once through adViewDelegate; otherwise a new LandavikInterstitialAd is built and told to load.
 */
package galbetor;

import android.text.TextUtils;

public class LandavikInterstitialLoader extends AdapterBase {
    public LandavikInterstitialLoader(AdRequestManager adLoadContext, GuidePopup configAdData) {
        super(adLoadContext, configAdData);
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.warning("landavik placementId is null");

            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
            return;
        }

        // Build then load: the constructor sets up the SDK object and listener that loadAd relies
        // on.
        LandavikInterstitialAd landavikInterstitialAd = new LandavikInterstitialAd(this);
        landavikInterstitialAd.loadAd();
    }
}
