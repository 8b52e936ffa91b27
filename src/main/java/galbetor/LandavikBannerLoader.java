/*
 * Loader that checks sdkPlacementId before making a banner ad. A null or empty id fails at once
 * through adViewDelegate with a "placementId is null" error, and no ad object is created.
 */
package galbetor;

import android.text.TextUtils;

public class LandavikBannerLoader extends ConfiguredAdapter {
    public LandavikBannerLoader(AdRequestManager adLoadContext, IntAdConfig adSourceConfig) {
        super(adLoadContext, adSourceConfig);
    }

    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLog.warning("landavik placementId is null");

            // Return right after failing, so no request is sent and the failure is reported once.
            adViewDelegate.onAdLoadFailure(this, AdError2.create(this, ("placementId is null")));
            return;
        }

        // The ad registers itself through this loader; its result arrives via adViewDelegate.
        LandavikBannerAd landavikBannerAd = new LandavikBannerAd(this);
        landavikBannerAd.loadAd();
    }
}
