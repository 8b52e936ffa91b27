/*
 * Static helpers that ask a RewardedInterstitialAdApi for its load-config builder or its
 * show-config builder and return that builder unchanged.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public final class AdConfigBuilders {
    public static Ad.LoadConfigBuilder buildLoadConfig(RewardedInterstitialAdApi api) {
        return api.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedInterstitialAdApi api) {
        return api.buildShowAdConfig_2();
    }
}
