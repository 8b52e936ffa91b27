/*
 * Static helpers that forward to a native ad builder's build_2 and withBid_2.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.bench.Benchmark;

public final class NativeAdLoaders {

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig buildLoadConfig(NativeAdBase.NativeAdLoadConfigBuilder builder) {
        return builder.build_2();
    }

    /**
     * Returns the builder's result from withBid_2 unchanged.
     */
    public static Ad.LoadConfigBuilder withBid(NativeAdBase.NativeAdLoadConfigBuilder builder, String bid) {
        return builder.withBid_2(bid);
    }
}
