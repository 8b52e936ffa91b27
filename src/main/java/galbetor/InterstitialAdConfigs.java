/*
 * Pass-throughs that ask an InterstitialAdApi for its load and show config builders and return
 * each builder as received.
 */
package galbetor;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public final class InterstitialAdConfigs {

  public static Ad.LoadConfigBuilder buildLoadConfig(
    InterstitialAdApi apiInterstitialAd) {
    Ad.LoadConfigBuilder loadConfigBuilder = apiInterstitialAd.buildLoadAdConfig_2();
    return loadConfigBuilder;
  }


  public static FullScreenAd.ShowConfigBuilder buildShowConfig(
    InterstitialAdApi apiInterstitialAd) {
    FullScreenAd.ShowConfigBuilder showConfigBuilder = apiInterstitialAd.buildShowAdConfig_2();

    return showConfigBuilder;
  }
}
