/*
 * Turns a fetch result and its ad data into a Settings2 with buildAdConfig, wraps it in the config
 * type a format expects, and hands it on. createAdInstance picks a loader by platform (depth) and
 * format (rows). Platforms 50010 and 50017 are resolved here, and every other platform goes to a
 * creator registered with AmberAdSdk. A null result means no loader fits the platform and format.
 */
package galbetor;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.TestForceConfig;

public abstract class AdInstanceFactory {
    /**
     * The casts assume the config subclass matches rows: format 1 needs AdConfig2, 2 IntAdConfig,
     * 3 GuidePopup; a mismatch throws ClassCastException. Any other rows gives null.
     */
    public static DelegatingView createAdInstance(AdRequestManager war, Settings2 config) {
        int rows = config.rows;
        switch (config.depth) {
            case 50010:
                // The payload must be a FlowAdData or the cast throws; an invalid one gives null,
                // and format 1 also needs a source-set ad.
                FlowAdData flowAdData = (FlowAdData) config.payload;
                if (!FlowAdData.isValid(flowAdData)) {
                    return null;
                }
                switch (rows) {
                    case 1:
                        if (FlowAdData.isSourceSetAd(flowAdData)) {
                            return new FlowAdLoader(war, (AdConfig2) config);
                        }
                        return null;
                    case 2:
                        return new FlowAdLoader3(war, (IntAdConfig) config);
                    case 3:
                        return new FlowInterstitialAdHolder(war, (GuidePopup) config);
                    default:
                        return null;
                }
            case 50017:
                switch (rows) {
                    case 1:
                        return new LandavikNativeAd2(war, (AdConfig2) config);
                    case 2:
                        return new LandavikBannerLoader(war, (IntAdConfig) config);
                    case 3:
                        return new LandavikInterstitialLoader(war, (GuidePopup) config);
                    default:
                        return null;
                }
            default:
                // Any other platform is looked up by depth; with no registered creator the result
                // is null.
                ActivityLauncher instanceCreator = (ActivityLauncher) AmberAdSdk.getInstance().getAdPlatformCreators().get(config.depth);
                if (instanceCreator != null) {
                    return (DelegatingView) instanceCreator.createView(war, config);
                }
                return null;
        }
    }

    public static DelegatingView createAdInstanceWithConfig(AdRequestManager war, int rows, int priority, ControllerData fetchResultData, AdData adData, DoubleArrayAdConfig baseConfig) {
        // Rebuilds the base config as an IntAdConfig with the given priority; for example, format
        // 2 on platform 50017 yields a LandavikBannerLoader.
        return createAdInstance(war, IntAdConfig.builderFrom(buildAdConfig(rows, war.getTitleSource(), fetchResultData, adData, baseConfig)).setPriority(priority).build());
    }

    static DelegatingView createUiAdInstance(AdRequestManager war, int rows, ControllerData fetchResultData, AdData adData, ParallaxConfig baseConfig) {
        return createAdInstance(war, GuidePopup.newBuilder(buildAdConfig(rows, war.getTitleSource(), fetchResultData, adData, baseConfig)).build());
    }

    static AdLoaderWrapper2 createAdSession(AdRequestManager war, int rows, ViewStyle style, int priority, ControllerData fetchResultData, AdData adData, DoubleVector baseConfig) {
        // Builds an AdSessionConfig carrying the view style and the priority as position, and
        // returns null in place of a wrapper that has no delegate.
        AdLoaderWrapper2 adLoader = new AdLoaderWrapper2(war, AdSessionConfig.from(buildAdConfig(rows, war.getTitleSource(), fetchResultData, adData, baseConfig)).setViewStyle(style).setPosition(priority).build(), fetchResultData, adData);
        if (adLoader.hasNoDelegate()) {
            return null;
        }
        return adLoader;
    }

    private static Settings2 buildAdConfig(int rows, String sessionId, ControllerData fetchResultData, AdData adData, AdCacheConfig baseConfig) {
        // Config id, unit id and load methods come from the fetch result; platform, app id,
        // placement, ecpm and flow data come from the ad data; the session id is the request's
        // title source.
        AdBuilder.Builder configBuilder = AdBuilder.newBuilder().setConfigId(fetchResultData.getConfigId()).setFormat(rows).setOriginLoadMethod(fetchResultData.getOriginLoadMethod()).setLoadMethod(fetchResultData.getLoadMethod()).setPlatform(adData.getPlatform()).setSessionId(sessionId).setUnitId(fetchResultData.getUnitId()).setAppId(adData.getAppId()).setPlacementId(adData.getPlacementId()).setEcpm(adData.getEcpm()).setCacheConfig(baseConfig).setFlowData(adData.getFlowData());
        TestForceConfig testForceConfig = adData.getTestForceConfig();
        // Test-forcing settings are added only when the ad data carries a TestForceConfig.
        if (testForceConfig != null) {
            configBuilder.setTestForce(true).setForceLoadSuccessDelay(testForceConfig.getForceLoadSuccessDelay()).setForceLoadSuccess2Failure(testForceConfig.getForceLoadSuccess2Failure());
        }
        return configBuilder.build();
    }

    public static DelegatingView createSourceAdInstance(AdRequestManager war, int rows, ViewStyle viewStyle, ControllerData fetchResultData, AdData adData, ProbabilityDistribution baseConfig) {
        // Builds an AdConfig2 with the view style set, so format 1 on platforms 50010 and 50017
        // can cast it.
        return createAdInstance(war, AdConfig2.fromBaseConfig(buildAdConfig(rows, war.getTitleSource(), fetchResultData, adData, baseConfig)).setSettings(viewStyle).build());
    }
}
