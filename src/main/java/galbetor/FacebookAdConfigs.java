/*
 * Builds the interstitial show config from a given builder, under a benchmark annotation with a 1
 * ms warn limit and a 5 ms fail limit.
 */
package galbetor;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class FacebookAdConfigs {

  @Benchmark(failAtMillis = 5, warnAtMillis = 1)
  public static FullScreenAd.ShowAdConfig buildShowConfig (
      final InterstitialAd.InterstitialAdShowConfigBuilder builder) {
    return builder.build_2();
  }
}
