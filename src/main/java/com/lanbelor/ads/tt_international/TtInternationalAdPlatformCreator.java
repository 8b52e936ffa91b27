/*
 * Connects TTAdSdk to the platform framework as tt_international with id 50021. doInit finds an
 * app key, falling back to the stored app id for platform 50021 and then for 50043, and starts
 * TTAdSdk with it. The SDK callback reports success or failure. createAdapter returns null until
 * initialization succeeds. In test-ad mode it first swaps in a placeholder app id and fixed unit
 * ids for ad types 2 and 3, then wraps the config in a TTInternationalController.
 */
package com.lanbelor.ads.tt_international;

import galbetor.AdConfig;
import galbetor.AdConfigManager;
import galbetor.AdRequest2;
import galbetor.AdManager;
import galbetor.CountedAdConfig;
import galbetor.InitError;
import galbetor.ParallelAd;
import galbetor.PrivacyHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.utils.AdHelper2;

public class TtInternationalAdPlatformCreator extends AbstractAdPlatformCreator {

    /**
     * Outside test mode the given id passes through unchanged; in test mode every id is replaced
     * by the placeholder.
     */
    private static String resolveAppId(String appId) {
        return !AmberAdSdk.getInstance().isTestAd() ? appId : "YOUR_TT_APP_ID";
    }

    @Override
    public String getName() {
        return "tt_international";
    }

    @Override
    protected ParallelAd createAdapter(@NonNull AdManager adRequestChain, @NonNull AdConfig _adConfig) {
        // Before init succeeds no adapter is made, and the caller gets null.
        if (!isInitialized()) {
            return null;
        }
        final AdConfig newAdConfig;
        if (AmberAdSdk.getInstance().isTestAd()) {
            // Type 3 is rebuilt through AdRequest2 and type 2 through CountedAdConfig; any other
            // type keeps the original config.
            switch (_adConfig.adTypeId) {
                case 3:
                    newAdConfig = AdRequest2.builderFrom(_adConfig)
                            .setAppId("YOUR_TT_APP_ID")
                            .setAdUnitId(_adConfig.placementId == 50043 ? "980226445" : "980226441")
                            .build();
                    break;
                case 2:
                    newAdConfig = CountedAdConfig.builderFrom(_adConfig)
                            .setAppId("YOUR_TT_APP_ID")
                            .setAdUnitId(_adConfig.placementId == 50043 ? "980226446" : "980226435")
                            .build();
                    break;
                default:
                    newAdConfig = _adConfig;
            }
        } else {
            newAdConfig = _adConfig;
        }
        TTInternationalController controller;
        try {
            controller = new TTInternationalController(adRequestChain, newAdConfig);
        } catch (AdException ignore) {
            return null;
        }
        return controller;
    }

    @Override
    public int getPlatformId() {
        return 50021;
    }

    @Override
    public int getMinSdkVersion() {
        return AdHelper2.getMetaDataInt("LIB_AD_TT_INTERNATIONAL_VERSION_CODE");
    }

    @Override
    public int getMaxSdkVersion() {
        return 50043;
    }

    /**
     * Synchronized so concurrent init calls run one after another.
     */
    @Override
    protected synchronized void doInit(@NonNull Context context, @Nullable String appKey) {
        if(TextUtils.isEmpty(appKey)) {
            appKey = AdConfigManager.getInstance().findAppIdByPlatform(getPlatformId());
        }
        if(TextUtils.isEmpty(appKey)) {
            // getMaxSdkVersion's value 50043 is reused here as a second platform id for the app id
            // lookup.
            appKey = AdConfigManager.getInstance().findAppIdByPlatform(getMaxSdkVersion());
        }
        if(TextUtils.isEmpty(appKey)) {
            notifyInitFailure(InitError.NO_APP_KEY_ERROR);
        } else {
            // The emptiness checks run before resolveAppId. Test mode still needs a non-empty key,
            // even though the key is then replaced by the placeholder.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(resolveAppId(appKey))
                    .useTextureView(true)
                    .appName(AppUtil.getAppName(context))
                    .allowShowPageWhenScreenLock(true)
                    .debug(AmberAdSdk.getInstance().isTestAd())
                    .supportMultiProcess(false)
                    .coppa(0)
                    .setGDPR(PrivacyHelper.isDataCollectionAllowed(context) ? 0 : 1)
                    .build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    notifyInitSuccess();
                }

                @Override
                public void fail(int code, String message) {
                    // The SDK's numeric code and message are mapped through InitError.fromCode
                    // before being reported.
                    notifyInitFailure(InitError.fromCode(code, message));
                }
            });
        }
    }
}
