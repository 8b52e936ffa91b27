/*
 * Registers AdMob as an ad platform: it identifies the platform, builds controllers for
 * placements, exposes MoPub adapter hooks and starts the Mobile Ads SDK. At construction it
 * measures the adaptive banner height for the current screen and stores it in the creator's
 * bundle. createAdController swaps in fixed test IDs when the SDK is in test mode, then hands the
 * config to AdMobController. init guards on the shared mInit flag, so the SDK is initialized at
 * most once per creator.
 */
package com.dorroto.sdk.amberadsdk.admob;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.dorroto.sdk.amberadsdk.AbsExtension;
import com.dorroto.sdk.amberadsdk.AbstractAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.IExtension;
import com.dorroto.sdk.amberadsdk.ad.config.BannerAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.InterstitialAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.NativeAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.RewardAdConfig;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.excetion.AdException;
import com.dorroto.sdk.amberadsdk.listener.InitError;
import com.dorroto.sdk.amberadsdk.listener.OnPlatformInitListener;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.mopub.nativeads.GooglePlayServicesAdRendererCompat;

import java.util.Arrays;
import java.util.List;

public class AdMobAdPlatformCreator extends AbstractAdPlatformCreator {
    private static final String KEY_ADMOB_ADAPTIVE_AD_SIZE_HEIGHT = "key_admob_adaptive_ad_size_height";

    /**
     * Needs GlobalConfig's global context to be available before construction, because the
     * adaptive banner height in pixels is computed here from it.
     */
    public AdMobAdPlatformCreator() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        getBundle().putInt(KEY_ADMOB_ADAPTIVE_AD_SIZE_HEIGHT, Utils.getAdaptiveAdSize(context)
                .getHeightInPixels(context));
    }

    @Override
    public int getAdPlatformId() {
        return 50002;
    }

    @Override
    public String getAdPlatformName() {
        return "admob";
    }

    @Override
    public IAdController createAdController(@NonNull Context originContext, @NonNull BaseAdConfig adConfig) {
        // In test mode the config is rebuilt with the type's own builder, so only the app and
        // placement IDs change. Type IDs 1 to 4 map to native, banner, interstitial and reward,
        // and any other type keeps its config.
        if (AmberAdSdk.getInstance().isTestAd()) {
            // 测试模式下替换为 AdMob 测试广告位
            switch (adConfig.adTypeId) {
                case 4:
                    adConfig = RewardAdConfig.newBuilder(adConfig)
                            .sdkAppId("ca-app-pub-3940256099942544").sdkPlacementId("ca-app-pub-3940256099942544/5224354917")
                            .build();
                    break;
                case 3:
                    adConfig = InterstitialAdConfig.newBuilder(adConfig)
                            .sdkAppId("ca-app-pub-3940256099942544").sdkPlacementId("ca-app-pub-3940256099942544/1033173712")
                            .build();
                    break;
                case 2:
                    adConfig = BannerAdConfig.newBuilder(adConfig)
                            .sdkAppId("ca-app-pub-3940256099942544").sdkPlacementId("ca-app-pub-3940256099942544/6300978111")
                            .build();
                    break;
                case 1:
                    adConfig = NativeAdConfig.newBuilder(adConfig)
                            .sdkAppId("ca-app-pub-3940256099942544").sdkPlacementId("ca-app-pub-3940256099942544/2247696110")
                            .build();
                    break;
                default: break;
            }
        }
        // Returns null if the controller constructor throws AdException, so callers must handle a
        // null controller.
        AdMobController adMobController = null;
        try {
            adMobController = new AdMobController(originContext, adConfig);
        } catch (AdException ignored) {

        }
        return adMobController;
    }

    @Nullable
    @Override
    public IExtension getExtension() {
        // A new extension object is created on every call.
        return new AbsExtension() {
            @Nullable
            @Override
            public String getMoPubAdapterConfigurationClass() {
                return GooglePlayServicesAdapterConfiguration.class.getName();
            }

            @Nullable
            @Override
            public List<Object> getMoPubAdRenderers(@NonNull AmberViewBinder amberViewBinder) {
                // Only one renderer is supplied, built around the caller's view binder.
                return Arrays.asList(
                        new GooglePlayServicesAdRendererCompat(amberViewBinder)
                );
            }

        };
    }

    @Override
    public void init(Context context, String appId, @Nullable final OnPlatformInitListener initListener) {
        // mInit is set before initialization starts, so any later call returns at once without
        // listener callbacks, even when the first attempt failed with an exception.
        if (mInit) {
            return;
        }
        mInit = true;
        if (initListener != null) {
            initListener.onInitStart();
        }
        try {
            // Success is reported when the completion callback fires, without inspecting the
            // returned status. Only an exception thrown synchronously by initialize reaches the
            // failure path.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    if (initListener != null) {
                        initListener.onInitSuccess(getAdPlatformId());
                    }
                }
            });
        } catch (Exception e) {
            if (initListener != null) {
                initListener.onInitFailure(getAdPlatformId(), InitError.create("Init Exception"));
            }
        }
    }

    @Override
    public int getAdVersionCode() {
        // The version code is read from an integer meta-data entry by key.
        return com.dorroto.sdk.amberadsdk.utils.Utils.getIntMetaData("LIB_AD_ADMOB_VERSION_CODE");
    }
}
