/*
 * Static helpers that get the load and show config builders from an interstitial ad object by
 * forwarding to that object's own methods; they cache nothing.
 */
package galbetor;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public abstract class InterstitialConfigs {
    public static com.facebook.ads.Ad.LoadConfigBuilder buildLoadConfig(InterstitialAdApi adObj) {
        return adObj.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder buildShowConfig(InterstitialAdApi adObj) {
        return adObj.buildShowAdConfig_2();
    }
}
