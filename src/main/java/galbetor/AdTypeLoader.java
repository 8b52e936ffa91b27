/*
 * Chooses and starts the concrete ad loader for one configured ad slot. loadAd first rejects a
 * missing placement id, then switches on the configured type number: 1 builds a
 * NativeAdController, 2 a BannerAdView, 3 either an AppOpenAdController or an AdmobInterstitialAd,
 * and 4 an AdmobRewardedAd. Each loader is handed this wrapper and told to load. Any other number,
 * like a missing id, is reported through AdCallbackDispatcher.dispatchFailed instead.
 */
package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

public class AdTypeLoader extends AdBaseWrapper {

    /**
     * 构造函数
     *
     * @param context 广告宿主
     * @param adConfig 广告配置
     * @throws AdException 创建失败时抛出
     */
    protected AdTypeLoader(@NonNull PageHost context, @NonNull AdInfo2 adConfig) throws AdException {
        super(context, adConfig);
    }

    /**
     * 根据广告类型分发加载逻辑
     */
    @Override
    public void loadAd() {
        // TextUtils.isEmpty is true for both null and "", so either case logs a warning,
        // dispatches exactly one failure and returns before any loader exists.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warn(String.format("%s %s placementId is null.", AdTypeNames.getTypeName(adTypeId), AdPlatformNames.getPlatformName(this.adPlatformId)));
            AdCallbackDispatcher.dispatchFailed(this, AdError2.create(this, "placementId is null"));
            return;
        }
        AdInfo2 config = adConfig;
        int typeId = config.adTypeId;
        // 根据广告类型分发加载逻辑
        switch (typeId) {
            case 1:
                // 信息流广告
                NativeAdController ecpNativeAd = new NativeAdController(this);
                ecpNativeAd.loadAd();

                break;
            case 2:
                // 横幅广告
                BannerAdView ecpBannerAd = new BannerAdView(this);
                ecpBannerAd.loadAd();

                break;
            case 3:
                // The cast throws ClassCastException if config.config holds another type; a null
                // value passes the cast and, like enabled being false, falls to the interstitial
                // loader.
                CompositeConfig clientConfig = (CompositeConfig) config.config;
                if (clientConfig != null && clientConfig.enabled) {
                    AppOpenAdController appOpenAd = new AppOpenAdController(this);
                    appOpenAd.loadAd();
                } else {
                    AdmobInterstitialAd ecpInterstitialAd = new AdmobInterstitialAd(this);
                    ecpInterstitialAd.loadAd();
                }

                break;
            case 4:
                AdmobRewardedAd rewardedAd = new AdmobRewardedAd(this);
                rewardedAd.loadAd();

                break;
            default:
                // 不支持的广告类型
                AdCallbackDispatcher.dispatchFailed(this, AdError2.create(this, String.format("Don't support AdTypeId:%d.", typeId)));
                break;
        }
    }
}
