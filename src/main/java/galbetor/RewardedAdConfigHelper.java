/*
 * Builds the show configuration for a rewarded video ad by delegating to the builder's build_2
 * method.
 */
package galbetor;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedVideoAd;

public final class RewardedAdConfigHelper {
    public static FullScreenAd.ShowAdConfig buildShowConfig(RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder) {
        return builder.build_2();
    }
}
