/*
 * Starts loading one ad for a placement by picking an SDK loader from the settings' rows value: 1
 * native, 2 banner, 4 rewarded, and 3 either app-open or interstitial, depending on the parallax
 * flag of the settings' kind. If the placement id is empty or a VPN is connected, the load fails
 * through the view delegate and no loader is built.
 */
package galbetor;

import android.text.TextUtils;

public class AdmobAd extends DelegatingView {
    @Override
    public void loadAd() {
        Settings2 adItem = this.adConfig;
        if (TextUtils.isEmpty(this.sdkPlacementId)) {
            AdLog.warning(String.format("%s %s placementId is null.", new Object[]{AdTypeNames.getTypeName(this.adTypeId), AdPlatformNames.getPlatformName(this.platformId)}));
            this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
        } else if (VpnChecker.isVpnConnected(getAppContext3())) {
            AdLog.warning(String.format("%s %s request over vpn.", new Object[]{AdTypeNames.getTypeName(this.adTypeId), AdPlatformNames.getPlatformName(this.platformId)}));
            this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, "request over vpn"));
        } else {
            // Any rows value other than 1 to 4, for example 5, reports an unsupported-type failure
            // and returns without creating a loader.
            int i = adItem.rows;
            if (i == 1) {
                new AdmobNativeAd(this).loadAd();
            } else if (i == 2) {
                new AdmobBanner(this).loadAd();
            } else if (i != 3) {
                if (i != 4) {
                    this.adViewDelegate.onAdLoadFailure(this, AdError2.create(this, String.format("Don't support AdTypeId:%d.", new Object[]{Integer.valueOf(i)})));
                    return;
                }
                new RewardedAdLoader(this).loadAd();
            } else {
                // A null kind counts as parallax off and falls back to the interstitial loader.
                ParallaxConfig parallaxConfig = (ParallaxConfig) adItem.kind;
                if (parallaxConfig != null && parallaxConfig.parallax) {
                    new AdMobAppOpenController(this).loadAd();
                } else {
                    new AdmobInterstitialAd2(this).loadAd();
                }
            }
        }
    }

    protected AdmobAd(AdController adController, Settings2 settings2) {
        super(adController, settings2);
    }
}
