/*
 * Static pass-throughs to a com.facebook.ads rewarded interstitial config builder. One builds the
 * load config; the other attaches a bid string and returns the builder. Each is annotated with
 * Benchmark limits of warnAtMillis 1 and failAtMillis 5.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class RewardedAdLoaders {
   @Benchmark(
      failAtMillis = 5,
      warnAtMillis = 1
   )
   public static Ad.LoadAdConfig buildConfig(RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder) {
      return builder.build_2();
   }

   @Benchmark(
      failAtMillis = 5,
      warnAtMillis = 1
   )
   public static Ad.LoadConfigBuilder withBid(RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder, String bid) {
      return builder.withBid_2(bid);
   }
}
