/*
 * Loads an ad through a LandavikInterstitialAd, or reports failure to loadCallback at once when no
 * placement id is set.
 */
package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

/**
 * @remark 用于Avazu广告的加载
 */
public class LandavikAdLoader2 extends SimpleAdLoader {

  public LandavikAdLoader2(@NonNull AdManager chain, @NonNull ImageAdRequest request)
      throws AdException {
    super(chain, request);
  }

  @Override
  public void loadAd() {
    // A null or empty placementId fails here and returns before any ad object is built.
    if (TextUtils.isEmpty(placementId)) {
      AdLogger.warn("landavik placementId is null");
      loadCallback.onAdFailed(this, Emitter.create(this, "placementId is null"));
      return;
    }
    LandavikInterstitialAd interstitialAd = new LandavikInterstitialAd(this);
    interstitialAd.loadAd();
  }
}
