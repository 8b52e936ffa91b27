/*
 * Turns a rewarded interstitial show-config builder into a FullScreenAd.ShowAdConfig by delegating
 * to the builder's build_2 method.
 */
package galbetor;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedInterstitialAd;

public final class FacebookAdConfigs2 {
    /**
     * 通过 builder 构建 RewardedInterstitialAd 的展示配置
     */
    public static FullScreenAd.ShowAdConfig buildShowConfig(RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}
