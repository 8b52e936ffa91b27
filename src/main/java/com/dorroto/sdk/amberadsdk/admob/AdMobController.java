/*
 * Loads AdMob ads for one placement by picking the ad class that matches the configured type. It
 * first rejects an empty SDK placement ID, then creates a fresh native, banner, interstitial, open
 * or reward ad, passes itself as the controller, and starts that ad's load. Failures found here go
 * straight to the load listener.
 */
package com.dorroto.sdk.amberadsdk.admob;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.controller.BaseAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.options.InterstitialAdOptions;
import com.dorroto.sdk.amberadsdk.admob.banner.AdMobBannerAd;
import com.dorroto.sdk.amberadsdk.admob.interstitial.AdMobInterstitialAd;
import com.dorroto.sdk.amberadsdk.admob.native_.AdMobNativeAd;
import com.dorroto.sdk.amberadsdk.admob.openad.AdMobOpenAd;
import com.dorroto.sdk.amberadsdk.admob.reward_video.AdMobRewardVideoAd;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.dorroto.sdk.amberadsdk.common.AdTypeNameGetter;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

public class AdMobController extends BaseAdController {

    public AdMobController(@NonNull Context originContext, @NonNull BaseAdConfig adConfig) {
        super(originContext, adConfig);
    }

    @Override
    public void loadAd() {
        // A null or empty ID logs a warning naming the type and platform, reports failure, and
        // loads nothing.
        if (TextUtils.isEmpty(mSdkPlacementId)) {
            AmberAdLog.w(String.format("%s %s placementId is null.", AdTypeNameGetter.getTypeName(mAdTypeId)
                    , AdPlatformNameGetter.getPlatformName(mAdPlatformId)));
            mLoadListener.onAdLoadFailure(this, AdError.create(this, "placementId is null"));
            return;
        }

        // 1: 原生, 2: 横幅, 3: 插屏, 4: 激励视频
        switch (mAdConfig.adTypeId) {
            case 1:
                // Each load builds a new ad object; no ad instance is reused across calls.
                new AdMobNativeAd(mOriginContext, this).loadAd();
                break;
            case 2:
                new AdMobBannerAd(mOriginContext, this).loadAd();
                break;
            case 3: {
                // Interstitial placements become open ads only when options exist and useOpenAds
                // is set; null options fall back to the normal interstitial.
                InterstitialAdOptions options = (InterstitialAdOptions) mAdConfig.adOptions;
                if (options != null && options.useOpenAds) {
                    new AdMobOpenAd(mOriginContext, this).loadAd();
                } else {
                    new AdMobInterstitialAd(mOriginContext, this).loadAd();
                }
                break;
            }
            case 4:
                new AdMobRewardVideoAd(mOriginContext, this).loadAd();
                break;
            default:
                // Unsupported types fail at once; e.g. adTypeId 7 produces "Don't support
                // AdTypeId:7."
                mLoadListener.onAdLoadFailure(this, AdError.create(this,
                        String.format("Don't support AdTypeId:%d.", mAdConfig.adTypeId)));
                break;
        }

    }

}
