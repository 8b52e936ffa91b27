/*
 * Static wrappers that turn an AdView load config builder into a load config, either directly
 * through build_2 or after attaching a bid payload through withBid_2. Each is annotated with
 * Benchmark limits of 1 ms to warn and 5 ms to fail.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.bench.Benchmark;

public final class FacebookAdLoadConfigs {

  @Benchmark(failAtMillis = 5, warnAtMillis = 1)
  public static Ad.LoadAdConfig buildLoadConfig(AdView.AdViewLoadConfigBuilder loadConfigBuilder) {
    return loadConfigBuilder.build_2();
  }

  @Benchmark(failAtMillis = 5, warnAtMillis = 1)
  public static Ad.LoadConfigBuilder buildLoadConfigWithBid(
          AdView.AdViewLoadConfigBuilder loadConfigBuilder, String bidPayload) {
    return loadConfigBuilder.withBid_2(bidPayload);
  }

}
