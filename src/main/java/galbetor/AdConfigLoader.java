package galbetor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lanbelor.ads.excetion.AdException;

/**
 * Loads an ad from a stored configuration, first checking that there is an activity, an appId and
 * a placementId. It reports the first missing one as a load failure through AdCallbackDispatcher.
 * Only ad type id 3 is handled, by starting a UnityInterstitialAd; every other type fails with an
 * unsupported-type error.
 */
public final class AdConfigLoader extends AdBaseWrapper {

    private final AdManager adManager;

    public AdConfigLoader(AdManager adManager, AdInfo2 adConfig) throws AdException {
        super(adManager, adConfig);
        this.adManager = adManager;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void loadAd() {
        // The checks run in order and return on the first failure, so exactly one failure callback
        // is sent.
        if (getActivity() == null) {
            AdCallbackDispatcher.onAdLoadFailure(this, AdError2.create(this, "activity is null"));
            return;
        }
        // An empty appId is logged with its ad type and platform name as well as being reported,
        // which the activity check does not do.
        if (TextUtils.isEmpty(appId)) {
            AdLog.warn(AdTypeNames.getTypeName(adType) + " " + AdPlatformNames.getPlatformName(platformId) + " appId is null.");
            AdCallbackDispatcher.onAdLoadFailure(this, AdError2.create(this, "appId is null"));
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            AdLog.warn(AdTypeNames.getTypeName(adType) + " " + AdPlatformNames.getPlatformName(platformId)
                    + " placementId is null.");
            AdCallbackDispatcher.onAdLoadFailure(this, AdError2.create(this, "placementId is null"));
            return;
        }
        // Only type id 3 builds an interstitial, and it receives this wrapper as its context.
        if (adInfo.adTypeId == 3) {
            new UnityInterstitialAd(this).loadAd();
        } else {
            AdCallbackDispatcher.onAdLoadFailure(this, AdError2.create(this,
                    "Don't support AdTypeId:" + adInfo.adTypeId + "."));
        }
    }
}
