/*
 * Static shortcuts that obtain load and show config builders from a RewardedVideoAdApi by calling
 * its _2 builder methods directly.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public final class RewardedAdConfigs2 {
    public static Ad.LoadConfigBuilder buildLoadConfig(final RewardedVideoAdApi rewardedVideoAdApi) {
        return rewardedVideoAdApi.buildLoadAdConfig_2();
    }
    
    public static FullScreenAd.ShowConfigBuilder buildShowConfig(final RewardedVideoAdApi rewardedVideoAdApi) {
        return rewardedVideoAdApi.buildShowAdConfig_2();
    }
}
