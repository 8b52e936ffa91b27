/*
 * Static helpers that fetch the load and show config builders for a rewarded interstitial from the
 * given RewardedInterstitialAdApi.
 */
package galbetor;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

public abstract class RewardedInterstitialConfigs {
  public static com.facebook.ads.Ad.LoadConfigBuilder buildLoadConfig(RewardedInterstitialAdApi rewardedInterstitialAdApi) {
    return rewardedInterstitialAdApi.buildLoadAdConfig_2();
  }

  public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedInterstitialAdApi rewardedInterstitialAdApi) {
    return rewardedInterstitialAdApi.buildShowAdConfig_2();
  }
}
