package galbetor;

import android.text.TextUtils;

/**
 * Checks run in a fixed order: placementId and config, then adUnitId, then network. Each failure
 * reports once through adListener and returns before any LandavikNativeAd is created.
 */
public class LandavikNativeAd2 extends NativeAdapter {
    public LandavikNativeAd2(AdRequestManager sdkContext, AdConfig2 adConfig2) {
        super(sdkContext, adConfig2);
    }

    @Override
    public void loadAd() {
        // A null nativeConfig takes the same branch as an empty placementId, so it is reported as
        // "placementId is null".
        if (!TextUtils.isEmpty(this.sdkPlacementId) && this.nativeConfig != null) {
            if (TextUtils.isEmpty(getAdUrl())) {
                AdLog.warning("landavik adUnitId is null");
                adViewDelegate.onAdLoadFailure(LandavikNativeAd2.this, AdError2.create(LandavikNativeAd2.this, "adUnitId is null"));
            } else if (!NetworkUtils.isNetworkAvailable(this.getAppContext3(), 1)) {
                AdLog.warning("the network is unavailable");
                adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "the network is unavailable"));
            } else {
                LandavikNativeAd sdkAd = new LandavikNativeAd(this);
                sdkAd.loadAd();
            }
        } else {
            AdLog.warning("landavik native placementId is null");
            adViewDelegate.onAdLoadFailure(LandavikNativeAd2.this, AdError2.create(LandavikNativeAd2.this, "placementId is null"));
        }
    }
}
