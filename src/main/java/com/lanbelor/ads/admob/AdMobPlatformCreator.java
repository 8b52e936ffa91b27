/*
 * Registers AdMob as an ad platform, named admob with id 50002, and turns each AdConfig into a
 * loader. The constructor computes the adaptive banner height once from the global context and
 * stores it in the extras. createAdapter first handles test-ad mode by rebuilding the config with
 * fixed test app and unit ids for each known type. It then returns an AdMobPersonalizedAd when
 * matchesAdType holds and a plain AdMobAdLoader otherwise.
 */
package com.lanbelor.ads.admob;

import galbetor.AdConfig;
import galbetor.AdManager;
import galbetor.CountedAdConfig;
import galbetor.InterstitialAdConfig;
import galbetor.NativeAdConfig;
import galbetor.ParallelAd;
import galbetor.RewardedAdConfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.google.android.gms.ads.AdSize;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.utils.MetaDataUtils;

public class AdMobPlatformCreator extends AbstractAdPlatformCreator {

    /**
     * The height is in pixels for the orientation and screen width at construction time, and it is
     * only computed here.
     */
    public AdMobPlatformCreator() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        AdSize adSize = AdMobUtils.getAdaptiveBannerSize(context);
        getExtras().putInt("key_admob_adaptive_ad_size_height", adSize.getHeightInPixels(context));
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public int getPlatformId() {
        return 50002;
    }

    @Override
    public int getMinSdkVersion() {
        // The minimum version is read through MetaDataUtils under the key
        // LIB_AD_ADMOB_VERSION_CODE.
        return MetaDataUtils.getMetaDataInt("LIB_AD_ADMOB_VERSION_CODE");
    }

    @Override
    public int getMaxSdkVersion() {
        return 50044;
    }

    /**
     * True only when the config's maxSdkVersion equals getMaxSdkVersion(). This one check picks
     * both the test unit id and which loader class is built.
     */
    private boolean matchesAdType(AdConfig config) {
        return config.maxSdkVersion == getMaxSdkVersion();
    }

    protected void doInit(Context context, String appId) {
        throw new AbstractMethodError();
    }

    @Override
    protected ParallelAd createAdapter(@NonNull AdManager chain, @NonNull AdConfig adConfig) {
        // Only in test-ad mode does each known type id get a copied config with the test app id.
        // The unit id is the slash-path form when matchesAdType holds and the other form
        // otherwise. Unknown type ids keep their config unchanged.
        if (AmberAdSdk.getInstance().isTestAd()) {
            switch (adConfig.adTypeId) {
                case 1:
                    NativeAdConfig.AdConfigBuilder builder1 = NativeAdConfig.builderFrom(adConfig);
                    builder1.setAppId("ca-app-pub-3940256099942544");
                    builder1.setAdUnitId(matchesAdType(adConfig)
                            ? "/6499/example/native" : "ca-app-pub-3940256099942544/2247696110");
                    adConfig = builder1.build();
                    break;
                case 2:
                    CountedAdConfig.Builder builder2 = CountedAdConfig.builderFrom(adConfig);
                    builder2.setAppId("ca-app-pub-3940256099942544");
                    builder2.setAdUnitId(matchesAdType(adConfig)
                            ? "/6499/example/banner" : "ca-app-pub-3940256099942544/6300978111");
                    adConfig = builder2.build();
                    break;
                case 3:
                    InterstitialAdConfig.Builder builder3 = InterstitialAdConfig.builder(adConfig);
                    builder3.setAppId("ca-app-pub-3940256099942544");
                    builder3.setAdUnitId(matchesAdType(adConfig)
                            ? "/6499/example/interstitial" : "ca-app-pub-3940256099942544/1033173712");
                    adConfig = builder3.build();
                    break;
                case 4:
                    RewardedAdConfig.Builder builder5 = RewardedAdConfig.builder(adConfig);
                    builder5.setAppId("ca-app-pub-3940256099942544");
                    builder5.setAdUnitId(matchesAdType(adConfig)
                            ? "/6499/example/rewarded" : "ca-app-pub-3940256099942544/5224354917");
                    adConfig = builder5.build();
                    break;
            }
        }
        try {
            // The check runs on the config as it stands after any test rewrite; the builders shown
            // do not set maxSdkVersion.
            if (matchesAdType(adConfig)) {
                return new AdMobPersonalizedAd(chain, adConfig);
            }
            return new AdMobAdLoader(chain, adConfig);
        } catch (AdException ignored) {}
        return null;
    }
}
