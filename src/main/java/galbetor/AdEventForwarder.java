/*
 * Adapts AdMob's AdListener callbacks onto an ImpressionListener: each event runs the AdListener
 * default first and then the same-named method of the callback. The single listener object is
 * built with the instance, and getAdListener always hands out that same one.
 */
package galbetor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Forwards AdMob events to our callback.
 */
public class AdEventForwarder extends SourceHolder {
  private final ImpressionListener callback;
  private final AdBannerView adTracker;
  private final AdListener adListener = new AdListener() {
    @Override
    public void onAdClicked() {
      super.onAdClicked();
      callback.onAdClicked();
    }

    @Override
    public void onAdImpression() {
      super.onAdImpression();
      callback.onAdImpression();
    }

    @Override
    public void onAdClosed() {
      super.onAdClosed();
      callback.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
      super.onAdFailedToLoad(loadAdError);
      // On a failed load the banner's ad view is detached before the callback hears of it, and the
      // LoadAdError is flattened to its code and message.
      adTracker.detachAdView();
      callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded() {
      super.onAdLoaded();
      callback.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
      super.onAdOpened();
      callback.onAdOpened();
    }
  };

  public AdEventForwarder(ImpressionListener callback, AdBannerView adTracker) {
    this.callback = callback;
    this.adTracker = adTracker;
  }

  public AdListener getAdListener() {
    return adListener;
  }
}
