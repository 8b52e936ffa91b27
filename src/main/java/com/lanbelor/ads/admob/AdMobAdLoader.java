/*
 * Loads one AdMob ad for a placement by picking a format-specific ad object from adConfig.adTypeId
 * and starting its load, with this loader passed in as its owner. The placementId, context,
 * adListener and type ids used here are inherited from LoadedAdHolder. Problems found at this
 * level, an empty placement id or an unsupported type id, go straight to
 * adListener.onAdLoadFailure, and in those cases no ad object is created.
 */
package com.lanbelor.ads.admob;

import galbetor.AdConfig;
import galbetor.AdError;
import galbetor.AdMetadata;
import galbetor.AdPlatformNames;
import galbetor.AdTypeNames;
import galbetor.AdmobBannerAd;
import galbetor.AdmobInterstitialAd;
import galbetor.AdmobNativeAd;
import galbetor.AdmobRewardedAd;
import galbetor.AppOpenAdProvider;
import galbetor.LoadedAdHolder;
import galbetor.TransformState;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.utils.AdLog;

public class AdMobAdLoader extends LoadedAdHolder {

    protected AdMobAdLoader(@NonNull AdMetadata adMetadata, @NonNull AdConfig adConfig) throws AdException {
        super(adMetadata, adConfig);
    }

    @Override
    public void loadAd() {
        // TextUtils.isEmpty is true for both null and an empty string, so either one stops the
        // load before any ad object is built.
        if (TextUtils.isEmpty(placementId)) {
            AdLog.warning(String.format("%s %s placementId is null.",
                    AdTypeNames.getName(adTypeId), AdPlatformNames.getName(adPlatformId)));
            adListener.onAdLoadFailure(this, AdError.createWithDefaultStep(this, "placementId is null"));
            return;
        }
        switch (adConfig.adTypeId) {
            case 1: {
                AdmobNativeAd admobNativeAd = new AdmobNativeAd(context, this);
                admobNativeAd.loadAd();
                break;
            }
            case 2: {
                AdmobBannerAd admobBannerAd = new AdmobBannerAd(context, this);
                admobBannerAd.loadAd();
                break;
            }
            case 3:
                // Type 3 normally loads an interstitial. When the config carries an enabled
                // TransformState, it loads through AppOpenAdProvider instead. A null transform
                // falls back to the interstitial.
                TransformState state = (TransformState) adConfig.transform;
                if (state != null && state.enabled) {
                    AppOpenAdProvider provider = new AppOpenAdProvider(context, this);
                    provider.loadAd();
                } else {
                    AdmobInterstitialAd admobInterstitialAd = new AdmobInterstitialAd(context, this);
                    admobInterstitialAd.loadAd();
                }
                break;
            case 4: {
                AdmobRewardedAd rewardedAd = new AdmobRewardedAd(context, this);
                rewardedAd.loadAd();
                break;
            }
            // Any other type id, for example 5, is reported as a load failure whose message names
            // that id.
            default: {
                adListener.onAdLoadFailure(this, AdError.createWithDefaultStep(this,
                        String.format("Don't support AdTypeId:%d.", adConfig.adTypeId)));
                break;
            }
        }
    }
}
