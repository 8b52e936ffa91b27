/*
 * Static pass-throughs that build an interstitial load config, or attach a bid string to its
 * builder.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * Helper class for Facebook InterstitialAd building
 */
public final class InterstitialAdHelper {
    @Benchmark(warnAtMillis = 1, failAtMillis = 5)
    public static Ad.LoadAdConfig buildLoadConfig(final InterstitialAd.InterstitialAdLoadConfigBuilder builder) {
        return builder.build();
    }

    /**
     * Returns the builder under the wider Ad.LoadConfigBuilder type, so further chaining sees only
     * that interface.
     */
    public static Ad.LoadConfigBuilder withBid(final InterstitialAd.InterstitialAdLoadConfigBuilder builder, final String bid) {
        return builder.withBid(bid);
    }
}
