/*
 * Loads an InMobi ad for one placement. It checks the placement id and SDK state, then hands off
 * to an adapter chosen by ad type. Every failure is reported through AdCallbackDispatcher rather
 * than thrown.
 */
package galbetor;

import android.text.TextUtils;

import com.inmobi.sdk.InMobiSdk;
import com.lanbelor.ads.excetion.AdException;

public final class PlacementAdLoader extends AdBaseWrapper {

    public PlacementAdLoader(PageHost adManager, AdConfig adConfig) throws AdException {
        super(adManager, adConfig);
    }

    @Override
    public void loadAd() {
        // TextUtils.isEmpty treats both null and "" as missing, so either one ends the load with a
        // failure callback.
        if (TextUtils.isEmpty(this.sdkPlacementId)) {
            AdLog.warn(AdTypeNames.getTypeName(this.adTypeId) + ' ' + AdPlatformNames.getPlatformName(this.adPlatformId) + ' ' + "placementId is null.");
            AdCallbackDispatcher.dispatchFailed(this, AdError2.create(this, "placementId is null"));
            return;
        }

        if (!InMobiSdk.isSDKInitialized()) {
            AdLog.error(AdPlatformNames.getPlatformName(this.adPlatformId) + " SDK is not initialized");
            AdCallbackDispatcher.dispatchFailed(this, AdError2.create(this, "SDK not initialized"));
            return;
        }

        // Switches on adConfig.adTypeId, not the inherited adTypeId used in the log text; 1 builds
        // InMobiNativeAdAdapter, 2 InMobiBannerAd and 3 InMobiInterstitialAd.
        switch(adConfig.adTypeId) {
            case 1:
                (new InMobiNativeAdAdapter(this)).loadAd();
                return;
            case 2:
                (new InMobiBannerAd(this)).loadAd();
                return;
            case 3:
                (new InMobiInterstitialAd(this)).loadAd();
                return;
            default:
                // Any other type id, such as 0 or 4, fails with a message naming that id.
                AdCallbackDispatcher.dispatchFailed(this, AdError2.create(this, "Don't support AdTypeId:" + adConfig.adTypeId + '.'));
        }

    }
}
