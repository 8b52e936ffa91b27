/*
 * Static helpers that forward to a rewarded-video load-config builder, one building the load
 * config and one attaching a bid. Both carry Benchmark thresholds of 1 ms to warn and 5 ms to
 * fail.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class RewardedAdConfigs {

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig buildLoadConfig(RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadConfigBuilder) {
        return loadConfigBuilder.build_2();
    }

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder withBid(RewardedVideoAd.RewardedVideoAdLoadConfigBuilder loadConfigBuilder,
                                               String bid) {
        return loadConfigBuilder.withBid_2(bid);
    }
}
