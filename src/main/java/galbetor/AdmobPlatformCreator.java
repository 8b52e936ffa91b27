package galbetor;

import android.content.Context;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;

/**
 * Creator for platform "admob", id 50002. On construction it stores the adaptive banner height in
 * pixels in the bundle.
 */
public abstract class AdmobPlatformCreator extends AbstractAdPlatformCreator {
    public AdmobPlatformCreator() {
        Context globalContext = GlobalConfig.getInstance().getGlobalContext();
        getBundle().putInt("key_admob_adaptive_ad_size_height", AdMobUtils.getBannerAdSize(globalContext).getHeightInPixels(globalContext));
    }

    /**
     * True only when settings2.depth equals getIconRes(), 50044.
     */
    private boolean isCurrentPlatform(Settings2 settings2) {
        return settings2.depth == getIconRes();
    }

    @Override
    public String getTitle() {
        return "admob";
    }

    @Override
    public int getRequestCode() {
        return 50002;
    }

    @Override
    public int getFlags() {
        return AppUtils.getMetaDataInt("LIB_AD_ADMOB_VERSION_CODE");
    }

    @Override
    public int getIconRes() {
        return 50044;
    }

    /**
     * In test mode rows choose the sample unit: 1 native, 2 banner, 3 interstitial or app open, 4
     * rewarded. The same rows drive AdmobAd.loadAd. Other rows keep their settings.
     */
    @Override
    protected LoadableAd createPlatformAd(AdRequestManager sdkContext, Settings2 settings2) {
        // In test mode the configured units are replaced by the sample ad units.
        if (AmberAdSdk.getInstance().isTestAd()) {
            boolean parallax = true;
            int i = settings2.rows;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            ResultConfig.ResultConfigBuilder builder = (ResultConfig.ResultConfigBuilder) ResultConfig.newBuilder(settings2).setAppId("ca-app-pub-3940256099942544");
                            String adUnitId = "ca-app-pub-3940256099942544/5224354917";
                            // When depth matches, the "/6499/example/..." unit path is used
                            // instead of the app-pub unit.
                            if (isCurrentPlatform(settings2)) {
                                adUnitId = "/6499/example/rewarded";
                            }
                            settings2 = ((ResultConfig.ResultConfigBuilder) builder.setPlacementId(adUnitId)).build();
                        }
                    } else {
                        // A missing extra, or one with parallax false, selects the plain
                        // interstitial sample unit.
                        ParallaxConfig parallaxConfig = (ParallaxConfig) sdkContext.getConfig();
                        if (parallaxConfig == null || !parallaxConfig.parallax) {
                            parallax = false;
                        }
                        GuidePopup.GuidePopupBuilder builder = (GuidePopup.GuidePopupBuilder) GuidePopup.newBuilder(settings2).setAppId("ca-app-pub-3940256099942544");
                        String adUnitId = parallax ? "ca-app-pub-3940256099942544/9257395921" : "ca-app-pub-3940256099942544/1033173712";
                        if (isCurrentPlatform(settings2)) {
                            adUnitId = "/6499/example/interstitial";
                        }
                        settings2 = ((GuidePopup.GuidePopupBuilder) builder.setPlacementId(adUnitId)).build();
                    }
                } else {
                    IntAdConfig.IntAdConfigBuilder builder = (IntAdConfig.IntAdConfigBuilder) IntAdConfig.builderFrom(settings2).setAppId("ca-app-pub-3940256099942544");
                    String adUnitId = "ca-app-pub-3940256099942544/6300978111";
                    if (isCurrentPlatform(settings2)) {
                        adUnitId = "/6499/example/banner";
                    }
                    settings2 = ((IntAdConfig.IntAdConfigBuilder) builder.setPlacementId(adUnitId)).build();
                }
            } else {
                AdConfig2.Builder builder = (AdConfig2.Builder) AdConfig2.fromBaseConfig(settings2).setAppId("ca-app-pub-3940256099942544");
                String adUnitId = "ca-app-pub-3940256099942544/2247696110";
                if (isCurrentPlatform(settings2)) {
                    adUnitId = "/6499/example/native";
                }
                settings2 = ((AdConfig2.Builder) builder.setPlacementId(adUnitId)).build();
            }
        }
        // An AdException yields null instead of an ad.
        try {
            if (false) {
                throw (AdException) null;
            }
            // Settings whose depth equals 50044 get an ErrorRouter; all others get an AdmobAd.
            if (isCurrentPlatform(settings2)) {
                return new ErrorRouter(sdkContext, settings2);
            }
            return new AdmobAd(sdkContext, settings2);
        } catch (AdException e) {
            return null;
        }
    }
}
