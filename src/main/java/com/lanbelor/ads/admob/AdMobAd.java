/*
 * Picks the loader for one ad request: after checking that a placement id is set, it switches on
 * the type id held in requestId and hands this provider, with ownerController, to the matching
 * loader. When no loader fits, it reports a load failure to adListener instead.
 */
package com.lanbelor.ads.admob;

import galbetor.AdConfig;
import galbetor.AdConfigInfo;
import galbetor.AdErrorFactory;
import galbetor.AdMobBannerLoader;
import galbetor.AdMobInterstitialLoader;
import galbetor.AdMobNativeLoader;
import galbetor.AdTypeNames;
import galbetor.AppOpenAdManager;
import galbetor.BaseAdProvider;
import galbetor.ExtraParams;
import galbetor.PlatformNames;
import galbetor.RewardedAdLoader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.utils.AdLogger;

public class AdMobAd extends BaseAdProvider {

    protected AdMobAd(@NonNull AdConfigInfo adConfigInfo, @NonNull AdConfig adConfig) throws AdException {
        super(adConfigInfo, adConfig);
    }

    @Override
    public void loadAd() {
        // A null or empty placement id ends the request here, so the listener gets a failure and
        // no loader is created.
        if (TextUtils.isEmpty(placementId)) {
            AdLogger.e(String.format("%s %s placementId is null.", PlatformNames.getName(adPlatformId), AdTypeNames.getName(adTypeId)));
            adListener.onAdLoadFailure(this, galbetor.AdErrorFactory.create(this, "placementId is null"));
            return;
        }

        AdConfig adConfig = requestId;
        switch (adConfig.adTypeId) {
            case 1: {
                new AdMobNativeLoader(ownerController, this).loadAd();
                break;
            }
            case 2: {
                new AdMobBannerLoader(ownerController, this).loadAd();
                break;
            }
            // Type 3 has two paths: when the extra on requestId is an ExtraParams with
            // trackingEnabled set, AppOpenAdManager loads the ad; a null extra or a false flag
            // falls back to AdMobInterstitialLoader.
            case 3: {
                ExtraParams extraParams = (ExtraParams) requestId.extra;
                if (extraParams != null && extraParams.trackingEnabled) {
                    new AppOpenAdManager(ownerController, this).loadAd();
                } else {
                    new AdMobInterstitialLoader(ownerController, this).loadAd();
                }
                break;
            }
            case 4: {
                new RewardedAdLoader(ownerController, this).loadAd();
                break;
            }
            // Any other type id, such as 0 or 5, is reported as a failure whose message names that
            // id.
            default: {
                adListener.onAdLoadFailure(this, galbetor.AdErrorFactory.create(this, String.format("Don't support AdTypeId:%d.", adConfig.adTypeId)));
            }
        }
    }

}
