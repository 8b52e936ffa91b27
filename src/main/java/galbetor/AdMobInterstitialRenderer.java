/*
 * Wraps a Google Mobile Ads interstitial for one ad unit. The constructor copies the ad unit id
 * from the config and builds a listener wrapper around the ad and the show listener.
 * loadWithRequest attaches that wrapper's listener and the caller's loaded callback, then starts
 * the load. showAd displays the ad only once it reports loaded.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

public class AdMobInterstitialRenderer extends BaseAdLoader2 {
   /**
    * Field initializers run after the super call returns, so this.context here is whatever the
    * BaseAdLoader2 constructor assigned.
    */
   private InterstitialAd interstitialAd = new InterstitialAd(this.context);
   private InterstitialAdWrapper3 adListenerWrapper;

   public AdMobInterstitialRenderer(Context context, QueryInfo queryInfo, AdConfig adConfig, ErrorCallback callback, AdShowListener showListener) {
      super(context, adConfig, queryInfo, callback);
      this.interstitialAd.setAdUnitId(this.adConfig.getAdUnitId());
      this.adListenerWrapper = new InterstitialAdWrapper3(this.interstitialAd, showListener);
   }

   @Override
   public void showAd(Activity activity) {
      if (this.interstitialAd.isLoaded()) {
         this.interstitialAd.show();
      } else {
         // Calling show before the load finishes shows nothing; the error callback instead
         // receives a GmaAdError built from the config.
         this.callback.handleError(GmaAdError.create(this.adConfig));
      }

   }

   @Override
   public void loadWithRequest(AdLoadedListener adLoadedListener, AdRequest adRequest) {
      // The listener and loaded callback are set before loadAd, so every event from this load
      // reaches the wrapper.
      this.interstitialAd.setAdListener(this.adListenerWrapper.getAdListener());
      this.adListenerWrapper.setLoadedListener(adLoadedListener);
      InterstitialAd ad = this.interstitialAd;
      ad.loadAd(adRequest);
   }
}
