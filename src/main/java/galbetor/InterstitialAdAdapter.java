/*
 * Loads and shows a Google Mobile Ads interstitial on top of AdLoader3. The constructor passes
 * context, config, request factory and error callback to the base, then installs an
 * InterstitialAdHolder as adCache. loadAd hands the holder's load callback to InterstitialAd.load.
 * show presents the loaded ad, or reports an error built from adConfig to listener when none is
 * loaded.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdAdapter extends AdLoader3<InterstitialAd> {

  /**
   * Creates an adapter that loads and shows an {@link InterstitialAd}.
   */
  public InterstitialAdAdapter(
      Context context,
      AdRequestFactory adRequestFactory,
      AdUnitConfig adConfig,
      ErrorCallback errorCallback,
      AdShowListener listener) {
    super(context, adConfig, adRequestFactory, errorCallback);
    adCache = new InterstitialAdHolder(listener, this);
  }

  @Override
  protected void loadAd(AdRequest adRequest, AdLoadedListener loadListener) {
    InterstitialAd.load(context, adConfig.getAdUnitId(), adRequest,
        ((InterstitialAdHolder) adCache).getLoadCallback());
  }

  @Override
  public void show(Activity activity) {
    if (ad != null) {
      ad.show(activity);
    } else {
      listener.handleError(GmaAdError.forAdConfig(adConfig));
    }
  }
}
