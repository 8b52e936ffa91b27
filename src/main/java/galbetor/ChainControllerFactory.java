/*
 * Turns a controller's settings plus one ad source entry into a loader object for a request chain.
 * Each entry point first merges controller data, ad data, the chain title and request options
 * through buildAdParams. It then wraps the result in a request class tied to an ad type and either
 * builds a controller wrapper directly or passes the request to createAd. createAd picks a
 * built-in loader by platform id and ad type, or asks an extension registered with the SDK, and
 * null means no usable loader.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.TestForceConfig;
import com.lanbelor.ads.excetion.AdException;

public class ChainControllerFactory {

    /**
     * Unlike the other entry points this skips createAd and builds the wrapper itself, using order
     * as the retry count; a wrapper that reports no ad is dropped and null returned.
     */
    @Nullable
    static AdControllerWrapper createTemplateAd(@NonNull AdManager requestChain,
            int adType, @NonNull ItemStyle itemStyle, int order,
            @NonNull ControllerData controllerData, @NonNull AdData adData,
            @Nullable DoubleArrayGeometry geometry) throws AdException {
        AdInfo2 adInfo2 = buildAdParams(adType, requestChain.getTitle(),
                controllerData, adData, geometry);
        AdLoadConfig request = AdLoadConfig.fromRequest(adInfo2)
                .setItemStyle(itemStyle)
                .setRetryCount(order)
                .build();
        AdControllerWrapper adController = new AdControllerWrapper(requestChain, request,
                controllerData, adData);
        if (adController.isAdEmpty()) {
            return null;
        } else {
            return adController;
        }
    }

    /**
     * Builds an ImageAdRequest, the class createAd casts to for ad type 3 on its built-in
     * platforms; null comes back when no loader matches.
     */
    @Nullable
    static AdBaseWrapper createSimpleAd(@NonNull AdManager requestChain,
            int adType, @NonNull ControllerData controllerData, @NonNull AdData adData,
            @Nullable CompositeConfig options) throws AdException {
        AdInfo2 adInfo2 = buildAdParams(adType, requestChain.getTitle(),
                controllerData, adData, options);
        ImageAdRequest request = ImageAdRequest.builder(adInfo2)
                .build();
        AdBaseWrapper adWrapper = ChainControllerFactory.createAd(requestChain, request);
        return adWrapper;
    }

    /**
     * Builds a SlotAdConfig with order as its priority; the built-in platforms cast to this class
     * for ad type 2.
     */
    @Nullable
    public static AdBaseWrapper createAdFromConfig(@NonNull AdManager requestChain,
            int adType, int order, @NonNull ControllerData controllerData, @NonNull AdData adData,
            @Nullable DoubleArrayAttribute attribute) throws AdException {
        AdInfo2 adInfo2 = buildAdParams(adType, requestChain.getTitle(),
                controllerData, adData, attribute);
        SlotAdConfig slotAdConfig = SlotAdConfig.builderFrom(adInfo2)
                .setPriority(order)
                .build();
        AdBaseWrapper adWrapper = ChainControllerFactory.createAd(requestChain, slotAdConfig);
        return adWrapper;
    }

    /**
     * Builds an AdConfig carrying the item style; the built-in platforms cast to this class for ad
     * type 1.
     */
    @Nullable
    public static AdBaseWrapper createWithSource(@NonNull AdManager requestChain,
            int adType, @NonNull ItemStyle itemStyle, @NonNull ControllerData controllerData,
            @NonNull AdData adData, @Nullable NumericArrayConfig options) throws AdException {
        AdInfo2 adInfo2 = buildAdParams(adType, requestChain.getTitle(),
                controllerData, adData, options);
        AdConfig adConfig = AdConfig.builderFrom(adInfo2)
                .setAdSettings(itemStyle)
                .build();
        AdBaseWrapper adWrapper = ChainControllerFactory.createAd(requestChain, adConfig);
        return adWrapper;
    }

    /**
     * Returns null when the platform id is neither built in nor registered, when flow data is
     * invalid, or when a built-in platform gets a type other than 1, 2 or 3. The request must be
     * the subclass that its platform and type cast to, or a ClassCastException is thrown.
     */
    public static AdBaseWrapper createAd(@NonNull AdManager adRequestChain,
            @NonNull AdInfo2 adInfo2) throws AdException {
        AdBaseWrapper adView = null;
        int adType = adInfo2.adType;

        int platformId = adInfo2.platformId;
        switch (platformId) {
            case 50010:
                FlowAdData flowData = (FlowAdData) adInfo2.flowData;
                // Ads on platform 50010 need valid flow data before any type is considered;
                // otherwise the result stays null.
                if (FlowAdData.isValid(flowData)) {
                    switch (adType) {
                        case 1:
                            // Type 1 also requires the flow data to be a source-set ad.
                            if (FlowAdData.isSourceSetAd(flowData)) {
                                adView = new FlowNativeLoader(adRequestChain, (AdConfig) adInfo2);
                            }
                            break;
                        case 2:
                            adView = new FlowBannerLoader(adRequestChain, (SlotAdConfig) adInfo2);
                            break;
                        case 3:
                            adView = new FlowInterstitialLoader(adRequestChain, (ImageAdRequest) adInfo2);
                            break;
                    }
                }
                break;
            case 50017:
                switch (adType) {
                    case 1:
                        adView = new LandavikNativeLoader(adRequestChain, (AdConfig) adInfo2);
                        break;
                    case 2:
                        adView = new LandavikAdLoader(adRequestChain, (SlotAdConfig) adInfo2);
                        break;
                    case 3:
                        adView = new LandavikAdLoader2(adRequestChain, (ImageAdRequest) adInfo2);
                        break;
                }
                break;
            default:
                // 其他平台交给已注册的平台创建器
                LauncherExtension extension;
                // Creators are looked up by platform id; a missing entry leaves the result null,
                // and whatever the creator returns is cast to the wrapper type.
                extension = (LauncherExtension) AmberAdSdk.getInstance().getAdPlatformCreators().get(adInfo2.platformId);
                if (extension != null) {
                    adView = (AdBaseWrapper) extension.createView(adRequestChain, adInfo2);
                }
                break;
        }
        return adView;
    }

    /**
     * Collects the fields every request class shares; callers pass the chain title, which becomes
     * the request id.
     */
    @NonNull
    private static AdInfo2 buildAdParams(int adType, @NonNull String requestId,
            @NonNull ControllerData controllerData, @NonNull AdData adData,
            @Nullable AdRequestBase options) {
        ConfigOptions.Builder builder = ConfigOptions.builder()
                /** 表现描述信息 */
                .setConfigId(controllerData.getConfigId())
                .setAdType(adType)
                /** 请求模式信息 */
                .setOriginLoadMethod(controllerData.getOriginLoadMethod())
                .setLoadMethod(controllerData.getLoadMethod())
                /** 效果Sdk配置信息 */
                .setPlatform(adData.getPlatform())
                .setRequestId(requestId)
                .setUnitId(controllerData.getUnitId())
                .setAppId(adData.getAppId())
                .setPlacementId(adData.getPlacementId())
                .setEcpm(adData.getEcpm())
                /** 请求参数信息 */
                .setRequestBase(options)
                /** 辅助参数信息 */
                .setFlowData(adData.getFlowData());
        // Test forcing is turned on only when the ad data carries a test config, whose delay and
        // success-to-failure settings are copied with it; without one none of these three setters
        // is called.
        TestForceConfig testConfig = adData.getTestForceConfig();
        if (null != testConfig) {
            builder.setTestForce(true)
                    .setForceLoadSuccessDelay(testConfig.getForceLoadSuccessDelay())
                    .setForceLoadSuccess2Failure(testConfig.getForceLoadSuccess2Failure());
        }
        return builder.build();
    }
}
